// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads of the app's own metadata. */
public class AppUtils {
    /** The ads application id from the manifest meta-data, or "" when there is none. */
    public static String readAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String appId = info.metaData == null ? null
                    : info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            return appId == null ? "" : appId;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
