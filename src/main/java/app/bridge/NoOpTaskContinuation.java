/*
 * A Continuation shared through INSTANCE that never reads the finished task and always yields
 * null. A task chained with it therefore completes with a null result, whatever the earlier task's
 * outcome.
 */
package app.bridge;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NoOpTaskContinuation implements Continuation {
    public static final NoOpTaskContinuation INSTANCE = new NoOpTaskContinuation(0);

    public NoOpTaskContinuation() {
    }

    @Override
    public final Object then(Task task) {
        Api api = zzbi.zzb;
        return null;
    }

    public NoOpTaskContinuation(int i) {
    }
}
