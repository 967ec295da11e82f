/*
 * Parcelable.Creator for zzr. createFromParcel builds one zzr from the given Parcel, and newArray
 * returns a zzr array of the requested size with every slot null.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzr;

public final class ParcelCreator implements Parcelable.Creator {
	public ParcelCreator() {
	}

	@Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new zzr(parcel);
    }

	@Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzr[size];
    }

	public ParcelCreator(int i) {
	}
}
