/*
 * Holds three int counters. The constructor ignores all of its arguments and only sets d to
 * Integer.MAX_VALUE and b to 0.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzwp;
import com.google.android.gms.internal.cast.zzwq;
import com.google.android.gms.internal.cast.zzxq;

public final class OL1 extends zzwq {
    public int b;
    public int c;
    public int d;

    public OL1(byte[] bytes, int offset, int length, boolean flag, zzwp marker) {
        this.d = Integer.MAX_VALUE;
        this.b = 0;
    }

    /**
     * Ignores i, returns the old d and resets d to 0, then folds b into c. With b=2 and c=3, c
     * becomes 5 and b becomes 0. When the sum is 0 or negative, including a sum that overflows
     * past Integer.MAX_VALUE, b keeps the sum and c becomes 0.
     */
    public final int a(int i) throws zzxq {
        int previous = this.d;
        this.d = 0;
        int total = this.b + this.c;
        this.b = total;
        if (total > 0) {
            this.c = total;
            this.b = 0;
        } else {
            this.c = 0;
        }
        return previous;
    }
}
