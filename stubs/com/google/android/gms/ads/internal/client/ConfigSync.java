// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import java.util.concurrent.Executor;

import vendor.mobile.platform.services.sdk.runtime.RuntimeServices;
import vendor.mobile.platform.services.sdk.runtime.util.SettingsStore;

/** Keeps a copy of the configuration (the app id last loaded) held in the settings store. */
public class ConfigSync {
    final Executor executor;
    private volatile String appId;

    ConfigSync(Executor executor) {
        this.executor = executor;
    }

    /** Takes the configuration now in the settings store. */
    public void sync() {
        SettingsStore store = RuntimeServices.instance.appState.getSettingsStore();
        if (store != null) {
            appId = store.get(SettingsStore.APP_ID);
        }
    }
}
