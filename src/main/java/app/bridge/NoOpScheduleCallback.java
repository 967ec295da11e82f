/*
 * TransportScheduleCallback that does nothing when scheduling finishes, whether or not an
 * exception is passed.
 */
package app.bridge;

import com.google.android.datatransport.TransportScheduleCallback;

public final class NoOpScheduleCallback implements TransportScheduleCallback {
    public NoOpScheduleCallback() {
    }

    @Override
    public final void onSchedule(Exception exc) {
    }

    public NoOpScheduleCallback(int i) {
    }
}
