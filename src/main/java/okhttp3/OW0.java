/*
 * Runnable that calls te.f() each time it runs; both constructors are equivalent.
 */
package okhttp3;

import com.inmobi.media.te;

public final class OW0 implements Runnable {
    public OW0() {
    }

    @Override
    public final void run() {
        te.f();
    }

    public OW0(int i) {
    }
}
