/*
 * Iterates over the bytes of a zzwn source. The count is read once from zzd at construction. zza
 * returns zzb at the current position and advances until that count is reached.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzwn;

import java.util.NoSuchElementException;

public final class JL1 extends LL1 {
    public final zzwn source;
    public int position = 0;
    /**
     * Read once from zzd in the constructor, so size changes made to source later are not seen.
     */
    public final int length;

    public JL1(zzwn source) {
        super(0);
        this.source = source;
        this.length = source.zzd();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.length;
    }

    @Override
    public final byte zza() {
        int index = this.position;

        // With length 3, calls return zzb(0), zzb(1) and zzb(2); a fourth call throws
        // NoSuchElementException.
        if (index >= this.length) {
            throw new NoSuchElementException();
        }

        // position advances before zzb is called.
        this.position = index + 1;

        return this.source.zzb(index);
    }
}
