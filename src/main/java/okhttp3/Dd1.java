/*
 * Mutable int holder; every constructor leaves a at its default of zero.
 */
package okhttp3;

public final class Dd1 {
    public int a;

    public Dd1(w81 source) {
    }

    public Dd1() {
    }

    public Dd1(int i) {
    }
}
