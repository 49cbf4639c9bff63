// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime;

import android.content.Context;

import vendor.mobile.platform.services.common.VersionInfo;
import vendor.mobile.platform.services.sdk.runtime.util.SettingsStore;

/**
 * Loads the app's configuration. The ad server can't be reached, so the configuration is what the app
 * itself gives: its app id, put in the settings store; then the completion callback runs.
 */
public class ConfigLoader {
    public void load(Context context, VersionInfo versionInfo, boolean fromInitialization, String settingsJson,
            String appId, String adUnitId, Runnable onLoaded) {
        SettingsStore store = RuntimeServices.instance.appState.getSettingsStore();
        if (store != null) {
            store.put(SettingsStore.APP_ID, appId);
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
