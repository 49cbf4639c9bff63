// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

import java.util.List;

/** Told when initialization has ended, with the adapters' statuses. */
public interface InitializationCallback extends IInterface {
    void onInitializationCompleted(List<AdapterStatusParcel> statuses);
}
