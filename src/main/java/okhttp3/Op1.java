/*
 * Combines a zzeu future, wrapped through zzeh, with a ScheduledFuture b. Cancellation goes to the
 * wrapped future first, while delay and ordering come from b, so timing follows the schedule and
 * the result follows the wrapped future.
 */
package okhttp3;

import com.google.android.gms.internal.play_billing.zzeh;
import com.google.android.gms.internal.play_billing.zzeu;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class Op1 extends zzeh implements ScheduledFuture, zzeu {
        public final ScheduledFuture b;

        public Op1(zzeu future, ScheduledFuture scheduledFuture) {
            super(future);
            this.b = scheduledFuture;
        }

        @Override
        public final boolean cancel(boolean mayInterrupt) {
            // b is cancelled only when cancelling the wrapped future succeeded, so a failed cancel
            // leaves the scheduled task in place.
            boolean cancelled = zzc().cancel(mayInterrupt);
            if (cancelled) {
                this.b.cancel(mayInterrupt);
            }
            return cancelled;
        }

        @Override
        public final int compareTo(Object obj) {
            // Ordering follows b's delay; obj must be a Delayed, or the cast throws
            // ClassCastException.
            return this.b.compareTo((Delayed) obj);
        }

        @Override
        public final long getDelay(TimeUnit timeUnit) {
            return this.b.getDelay(timeUnit);
        }
    }
