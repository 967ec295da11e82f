/*
 * Thread that always names itself GmsDynamite, whatever name is passed. It drops to the lowest
 * Android priority and then parks on its own monitor until interrupted.
 */
package app.bridge;

public final class GmsDynamiteThread extends Thread {
    public GmsDynamiteThread(ThreadGroup group, String name) {
        super(group, "GmsDynamite");
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                // wait() can return on a notify or spuriously, so the loop waits again; only an
                // interrupt ends the thread.
                while (true) {
                    wait();
                }
            } catch (InterruptedException unused) {
            }
        }
    }
}
