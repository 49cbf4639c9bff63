// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.IInterface;

/** Binder side of AdapterCreator, and the conversion of a binder to one. */
public abstract class AdapterCreatorStub extends BaseBinder implements AdapterCreator {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";

    protected AdapterCreatorStub() {
        super(DESCRIPTOR);
    }

    /** The local creator behind the binder, or a proxy for a remote one; null for null. */
    public static AdapterCreator asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof AdapterCreator) {
            return (AdapterCreator) local;
        }
        return () -> binder;
    }
}
