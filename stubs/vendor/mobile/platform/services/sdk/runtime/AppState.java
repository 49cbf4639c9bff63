// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime;

import android.content.Context;

import vendor.mobile.platform.services.common.VersionInfo;
import vendor.mobile.platform.services.sdk.runtime.util.SettingsStore;
import vendor.mobile.platform.services.sdk.runtime.util.SettingsStoreImpl;

/** The app's state in the ad runtime; the settings store exists once it is initialized. */
public class AppState {
    private Context context;
    private VersionInfo versionInfo;
    private SettingsStore settingsStore;

    public synchronized void initialize(Context context, VersionInfo versionInfo) {
        if (settingsStore == null) {
            this.context = context.getApplicationContext();
            this.versionInfo = versionInfo;
            this.settingsStore = new SettingsStoreImpl();
        }
    }

    /** Null before initialize. */
    public synchronized SettingsStore getSettingsStore() {
        return settingsStore;
    }
}
