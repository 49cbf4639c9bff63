// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

/** The initialization state of one adapter. */
public class AdapterStatusParcel implements Parcelable {
    public static final Parcelable.Creator<AdapterStatusParcel> CREATOR = new Parcelable.Creator<AdapterStatusParcel>() {
        @Override
        public AdapterStatusParcel createFromParcel(Parcel source) {
            return new AdapterStatusParcel(source.readString(), source.readInt() != 0, source.readString());
        }

        @Override
        public AdapterStatusParcel[] newArray(int size) {
            return new AdapterStatusParcel[size];
        }
    };

    public final String adapterName;
    public final boolean ready;
    public final String description;

    public AdapterStatusParcel(String adapterName, boolean ready, String description) {
        this.adapterName = adapterName;
        this.ready = ready;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adapterName);
        dest.writeInt(ready ? 1 : 0);
        dest.writeString(description);
    }
}
