// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime.util;

/** Named settings of the ad runtime; listeners hear of each change. */
public interface SettingsStore {
    String APP_ID = "app_id";

    String get(String key);

    void put(String key, String value);

    interface Listener {
        void onSettingsChanged();
    }
}
