/*
 * Final class with no state; both constructors do nothing and the int argument is ignored.
 */
package app.bridge;

public final class PlaceholderF1 {
    public PlaceholderF1() {
    }

    public PlaceholderF1(int i) {
    }
}
