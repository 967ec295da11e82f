/*
 * Rebuilds an ErrorCode from a parcel by reading one int and mapping it through
 * ErrorCode.toErrorCode; newArray makes a null-filled ErrorCode array of the requested size.
 */
package okhttp3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ErrorCode;

public final class zd1 implements Parcelable.Creator {
    public zd1() {
    }

    @Override
    public final Object createFromParcel(Parcel parcelable) {
        return ErrorCode.toErrorCode(parcelable.readInt());
    }

    @Override
    public final Object[] newArray(int i) {
        return new ErrorCode[i];
    }

    public zd1(int i) {
    }
}
