// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** An InitializationCallback in another process, reached through its binder (call 1, one way). */
public class InitializationCallbackProxy implements InitializationCallback {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.initialization.IInitializationCallback";

    private final IBinder remote;

    public InitializationCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onInitializationCompleted(List<AdapterStatusParcel> statuses) {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeTypedList(statuses);
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            vendor.mobile.platform.services.common.AdsLog.logError("Could not report initialization: " + e);
        } finally {
            data.recycle();
        }
    }
}
