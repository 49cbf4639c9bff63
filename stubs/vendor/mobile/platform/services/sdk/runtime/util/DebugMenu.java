// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime.util;

import android.app.AlertDialog;
import android.content.Context;

/** A dialog showing the app id and the SDK version. */
public class DebugMenu {
    private final Context context;
    public String appId;
    public String versionString;

    public DebugMenu(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Ads debug menu")
                .setMessage("App id: " + appId + "\nSDK version: " + versionString)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
