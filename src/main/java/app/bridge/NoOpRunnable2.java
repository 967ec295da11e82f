package app.bridge;

import com.google.android.gms.internal.cast.zzvm;

public final class NoOpRunnable2 implements Runnable {
    // Always fails; instances come from the other constructors.
    public NoOpRunnable2() {
        throw null;
    }

    /**
     * Does nothing. The source and int given to the constructors are never stored.
     */
    @Override // java.lang.Runnable
    public final void run() {
    }

    public NoOpRunnable2(zzvm source) {
    }

    public NoOpRunnable2(int i) {
    }
}
