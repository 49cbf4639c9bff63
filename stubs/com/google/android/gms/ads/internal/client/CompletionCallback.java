// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

/** Runs the app's callback on the manager's executor once a configuration load has finished. */
public class CompletionCallback implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Runnable callback;

    public CompletionCallback(MobileAdsSettingManager manager, Runnable callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            manager.initializationManager.executor.execute(callback);
        }
    }
}
