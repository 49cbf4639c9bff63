/*
 * Wraps a Bundle as a Parcelable whose write frames the bundle inside a safe-parcel object header.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A bundle written as a safe parcel, the bundle in field 2; BundleHolderCreator reads it back.
 */
public final class BundleHolder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BundleHolderCreator();

    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        // finishObjectHeader writes the object's length at the position that beginObjectHeader
        // returned, so the two calls must enclose every field write.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
