// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import vendor.mobile.platform.services.sdk.runtime.util.SettingsStore;

/** Syncs the configuration on its executor whenever the settings store changes. */
public class ConfigSyncListener implements SettingsStore.Listener {
    private final ConfigSync sync;

    public ConfigSyncListener(ConfigSync sync) {
        this.sync = sync;
    }

    @Override
    public void onSettingsChanged() {
        sync.executor.execute(sync::sync);
    }
}
