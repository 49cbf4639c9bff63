// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

/** Hands the manager's statuses to the callback, if there is one. */
public class InitializationCallbackTask implements Runnable {
    private final InitializationManager manager;
    private final InitializationCallback callback;

    public InitializationCallbackTask(InitializationManager manager, InitializationCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onInitializationCompleted(manager.getStatuses());
        }
    }
}
