// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.content.SharedPreferences;

/** The flag values of this app, kept in its shared preferences; unset flags have their defaults. */
public final class FlagValues {
    private SharedPreferences preferences;

    synchronized void load(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext()
                    .getSharedPreferences("mobile_ads_flags", Context.MODE_PRIVATE);
        }
    }

    public synchronized Boolean get(Flag flag) {
        if (preferences == null) {
            return flag.defaultValue;
        }
        return preferences.getBoolean(flag.name, flag.defaultValue);
    }
}
