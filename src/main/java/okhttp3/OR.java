/*
 * Runnable that calls com.inmobi.media.L3.N() when it runs; the int constructor ignores its
 * argument.
 */
package okhttp3;

public final class OR implements Runnable {
    public OR() {
    }

    @Override
    public final void run() {
        com.inmobi.media.L3.N();
    }

    public OR(int i) {
    }
}
