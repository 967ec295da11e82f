/*
 * Tj1 that reports no class as supported, so its a method is not expected to run and throws if it
 * does.
 */
package okhttp3;

public final class Ui1 implements Tj1 {
    public Ui1() {}

    @Override
    public final Oj1 a(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean b(Class cls) {
        return false;
    }

    public Ui1(int i) {}
}
