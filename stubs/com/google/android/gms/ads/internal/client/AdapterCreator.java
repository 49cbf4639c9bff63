// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

/** The creator of mediation adapters that the app hands to the SDK. */
public interface AdapterCreator extends IInterface {
}
