/*
 * Declares a keyed lookup returning Hk and a boolean query b.
 */
package okhttp3;

import com.google.common.annotations.GwtIncompatible;

@sy
@GwtIncompatible
public interface Rg0 {

    public Hk a(String key);

    public boolean b();
}
