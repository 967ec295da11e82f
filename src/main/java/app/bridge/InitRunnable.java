/*
 * Provides a Runnable that calls the static x2.a() with no arguments on every run.
 */
package app.bridge;

import com.inmobi.media.x2;

public final class InitRunnable implements Runnable {
    public InitRunnable() {}

    @Override
    public final void run() {
        x2.a();
    }

    public InitRunnable(int i) {}
}
