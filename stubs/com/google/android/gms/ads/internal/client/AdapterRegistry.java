// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the adapter creator; the first one set stays. */
public class AdapterRegistry {
    final AtomicReference<AdapterCreator> creator = new AtomicReference<>();
}
