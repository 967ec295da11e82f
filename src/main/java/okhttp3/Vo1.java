/*
 * Runnable whose run does nothing. The no-argument constructor throws NullPointerException, and
 * the other two constructors ignore their arguments.
 */
package okhttp3;

import com.google.android.gms.internal.play_billing.zzer;

public final class Vo1 implements Runnable {
    public Vo1() {
        throw null;
    }

    @Override
    public final void run() {
    }

    public Vo1(zzer owner) {
    }

    public Vo1(int i) {
    }
}
