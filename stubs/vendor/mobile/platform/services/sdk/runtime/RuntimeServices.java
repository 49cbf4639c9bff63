// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime;

import vendor.mobile.platform.services.sdk.runtime.util.VolumeSettings;

/** The process-wide services of the ad runtime. */
public final class RuntimeServices {
    public static final RuntimeServices instance = new RuntimeServices();

    public final AppState appState = new AppState();
    public final ContextRegistry contextRegistry = new ContextRegistry();
    public final VolumeSettings volumeSettings = new VolumeSettings();
    public final ConfigLoader configLoader = new ConfigLoader();

    private RuntimeServices() {
    }
}
