// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import java.util.concurrent.Executor;

import vendor.mobile.platform.services.sdk.runtime.RuntimeServices;
import vendor.mobile.platform.services.sdk.runtime.util.SettingsStore;

/** Keeps the app settings the app passes in, in the settings store, and their last synced copy. */
public class AppSettingsSync {
    static final String KEY = "app_settings";

    final Executor executor;
    private volatile String appSettings;

    AppSettingsSync(Executor executor) {
        this.executor = executor;
    }

    /** Stores new app settings; the store's listeners then sync them. */
    public void update(String settings) {
        SettingsStore store = RuntimeServices.instance.appState.getSettingsStore();
        if (store != null) {
            store.put(KEY, settings);
        }
    }

    /** Takes the app settings now in the settings store. */
    public void sync() {
        SettingsStore store = RuntimeServices.instance.appState.getSettingsStore();
        if (store != null) {
            appSettings = store.get(KEY);
        }
    }
}
