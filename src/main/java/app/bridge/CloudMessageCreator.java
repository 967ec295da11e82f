/*
 * Parcelable creator that rebuilds a zzd by reading one strong binder from the parcel and wrapping
 * it, and allocates zzd arrays of the requested size.
 */
package app.bridge;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;

public final class CloudMessageCreator implements Parcelable.Creator {
    public CloudMessageCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder iBinder = parcel.readStrongBinder();
        return new zzd(iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzd[size];
    }

    public CloudMessageCreator(int i) {}
}
