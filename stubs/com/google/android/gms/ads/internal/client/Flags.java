// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

/** The switches the settings manager reads, and their loading. */
public final class Flags {
    public static final Flag APP_SETTINGS_SYNC = new Flag("app_settings_sync", false);
    public static final Flag CONFIG_SYNC = new Flag("config_sync", false);
    public static final Flag APP_ID_CONFIG_LOAD = new Flag("app_id_config_load", false);
    public static final Flag APP_ID_FROM_CONTEXT = new Flag("app_id_from_context", false);
    public static final Flag INIT_CALLBACK = new Flag("init_callback", false);

    private Flags() {
    }

    /** Loads the flag values set for this app; later calls keep the first load. */
    public static void initialize(Context context) {
        ClientRegistry.instance.flagValues.load(context);
    }
}
