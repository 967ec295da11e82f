/*
 * Implements OM1 so that it reports no class as supported; getDescriptor always throws
 * IllegalStateException and is meant to be reached only after isSupported returns true.
 */
package okhttp3;

public final class EM1 implements OM1 {
    public EM1() {
    }

    public EM1(int ignored) {
    }

    @Override
    public final boolean isSupported(Class cls) {
        return false;
    }

    @Override
    public final NM1 getDescriptor(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
