// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.common;

import android.util.Log;

/** The ad SDK's log. */
public final class AdsLog {
    private static final String TAG = "Ads";

    private AdsLog() {
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
