/*
 * Reads a strong binder from a Parcel and converts it with IObjectWrapper.Stub.asInterface.
 */
package app.bridge;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ParcelWrapperReader {
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not use it afterward.
        parcel.recycle();
        return asInterface;
    }
}
