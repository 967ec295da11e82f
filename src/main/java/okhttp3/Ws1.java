/*
 * Sorts by the long b in ascending order with Long.compare, which avoids subtraction overflow. b
 * starts one above Long.MIN_VALUE, and the list a starts empty.
 */
package okhttp3;

import java.util.ArrayList;
import java.util.List;

public final class Ws1 implements Comparable {
    public final List a = new ArrayList();
    public long b = -9223372036854775807L;

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Ws1 other = (Ws1) obj;
        return Long.compare(this.b, other.b);
    }
}
