// Stand-in for an ad-SDK internal type that MobileAdsSettingManagerStub names (vendor.mobile.platform.services),
// because it is not served. Only what that file uses.
package vendor.mobile.platform.services.sdk.runtime;

import android.content.Context;

/** The application context the runtime works with, once registered. */
public class ContextRegistry {
    private Context context;

    public synchronized void register(Context context) {
        this.context = context.getApplicationContext();
    }
}
