/*
 * Declares a deprecated empty class whose two constructors do nothing; the int argument is
 * ignored.
 */
package okhttp3;

@Deprecated
public final class Wt {
    public Wt() {
    }

    public Wt(int i) {
    }
}
