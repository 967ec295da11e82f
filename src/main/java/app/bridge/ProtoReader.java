/*
 * Holds reader state: a current limit, a size counted past the limit and a retired byte total.
 * popLimit returns the previous limit, resets it to zero and folds the two counters together.
 */
package app.bridge;

import com.google.android.gms.internal.play_billing.zzgm;
import com.google.android.gms.internal.play_billing.zzgn;
import com.google.android.gms.internal.play_billing.zzhr;

public final class ProtoReader extends zzgn {
    public int currentLimit = Integer.MAX_VALUE;
    public int bufferSizeAfterLimit = 0;
    public int totalBytesRetired;

    public ProtoReader(byte[] bytes, final int offset, final int length, final boolean immutable, final zzgm marker) {

    }





    /**
     * For example, bufferSizeAfterLimit 3 and totalBytesRetired 5 give a sum of 8, so
     * totalBytesRetired becomes 8 and bufferSizeAfterLimit becomes 0. A sum of zero or less stays
     * in bufferSizeAfterLimit and zeroes the total.
     */
    public final int popLimit(int limit)
            throws zzhr {
        limit = this.currentLimit;
        this.currentLimit = 0;
        int a = this.bufferSizeAfterLimit + this.totalBytesRetired;
        this.bufferSizeAfterLimit = a;
        if (a > 0) {
            this.totalBytesRetired = a;
            this.bufferSizeAfterLimit = 0;
        } else {
            this.totalBytesRetired = 0;
        }
        return limit;
    }
}
