/*
 * Orders zzef values by comparing their bytes as unsigned numbers, position by position. It falls
 * back to comparing zzd() only when every shared position is equal.
 */
package okhttp3;

import com.google.android.gms.internal.auth.zzef;

import java.util.Comparator;

public final class Ul1 implements Comparator {
    public Ul1() {}

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        zzef first = (zzef) obj;
        zzef second = (zzef) obj2;
        Nl1 byteIterator = new Nl1(first);
        Nl1 byteIterator2 = new Nl1(second);
        while (byteIterator.hasNext() && byteIterator2.hasNext()) {
            // Masking with 255 makes each byte unsigned. For 0x01 against 0xFF this compares 1
            // with 255, so 0x01 sorts first, where signed bytes would put 0xFF (-1) first.
            compareTo = Integer.valueOf(byteIterator.zza() & 255).compareTo(Integer.valueOf(byteIterator2.zza() & 255));
            if (compareTo != 0) {
                return compareTo;
            }
        }
        return Integer.valueOf(first.zzd()).compareTo(Integer.valueOf(second.zzd()));
    }

    public Ul1(int i) {}
}
