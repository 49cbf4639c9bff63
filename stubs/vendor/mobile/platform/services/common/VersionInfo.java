// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.common;

/** The SDK's version, as a string. */
public class VersionInfo {
    public final String versionString;

    public VersionInfo(String versionString) {
        this.versionString = versionString;
    }
}
