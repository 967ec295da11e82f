/*
 * Parcelable.Creator for ApiMetadata that reads an int from the parcel and branches on it. When
 * the int equals a fixed marker value, decoding goes to the static zzb.zza; for any other value
 * the parcel position is moved back and the shared empty metadata instance is returned.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.zzb;

public final class ApiMetadataCreator implements Parcelable.Creator {
    /**
     * Shared creator, exposed through getInstance.
     */
    public static final ApiMetadataCreator instance = new ApiMetadataCreator(new zzb());
    public final Parcelable.Creator delegate;

    public ApiMetadataCreator(Parcelable.Creator creator) {
        this.delegate = creator;
    }

    public static ApiMetadataCreator getInstance() {
        return instance;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The position is captured before readInt so the fallback path can reposition relative to
        // where this call started.
        int position = parcel.dataPosition();
        int header = parcel.readInt();
        // Metadata is only present after its marker; otherwise rewind past the int just read.
        if (header == -204102970) {
            return zzb.zza(parcel);
        }
        parcel.setDataPosition(position - 4);
        return ApiMetadata.getEmptyInstance();
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an ApiMetadata array of the requested length with every slot null.
        return new ApiMetadata[i];
    }
}
