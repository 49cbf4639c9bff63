// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime.util;

/** The app's volume for ads (0 to 1) and whether ads are muted; callers lock on this object. */
public class VolumeSettings {
    public float volume = 1f;
    public boolean muted;
}
