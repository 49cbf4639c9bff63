// Stand-in for an internal type of the Google Mobile Ads SDK that MobileAdsSettingManagerStub names, because the
// SDK keeps it under an obfuscated name and it is not served under this one. Only what that file uses.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The request configuration the app sets, carried as a bundle of values. */
public class ConfigurationParcel implements Parcelable {
    public static final Parcelable.Creator<ConfigurationParcel> CREATOR = new Parcelable.Creator<ConfigurationParcel>() {
        @Override
        public ConfigurationParcel createFromParcel(Parcel source) {
            return new ConfigurationParcel(source.readBundle(ParcelHelper.CLASS_LOADER));
        }

        @Override
        public ConfigurationParcel[] newArray(int size) {
            return new ConfigurationParcel[size];
        }
    };

    public final Bundle values;

    public ConfigurationParcel(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
