/*
 * Forwards a field number to the message's zzd_3 and returns the zzmo it yields.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzmh;
import com.google.android.gms.internal.measurement.zzmo;

public final class ProtoFieldAccessor {
    public static zzmo resolveField(zzmh message, int fieldNumber) {
        return message.zzd_3(fieldNumber);
    }
}
