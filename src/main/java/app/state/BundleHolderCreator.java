/*
 * Rebuilds a BundleHolder from a Parcel in the format SafeParcelReader reads. The object header
 * gives an end position, and field headers are read until that position. Field 2 becomes the
 * Bundle and other fields are skipped by their length. A repeated field 2 keeps the last value,
 * and a missing one leaves null.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only field 2 carries the bundle; any other field is skipped.
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BundleHolder(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleHolder[size];
    }
}
