// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

/** The end of initialization, which listeners wait on. */
public class InitializationTracker {
    final ListenerFuture future = new ListenerFuture();
}
