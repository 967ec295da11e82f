/*
 * An abstract base whose subclasses supply consume for one value; both constructors do nothing.
 */
package okhttp3;

public abstract class TL1 {
    public TL1() {
    }

    public abstract void consume(Object value);

    public TL1(int i) {
    }
}
