/*
 * Runnable whose run method calls the static s_2.e with no arguments.
 */
package okhttp3;

public final class EW0 implements Runnable {
    public EW0() {
    }

    public EW0(int ignored) {
    }

    @Override
    public final void run() {
        com.inmobi.media.s_2.e();
    }
}
