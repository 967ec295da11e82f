/*
 * Continuation that hands the captured fetch handler, the captured date and the finished task to
 * ConfigFetchHandler.c. It then returns that same task, so the next stage receives the input task
 * and not a new result.
 */
package okhttp3;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

public final class Wl implements Continuation {
    public final ConfigFetchHandler a;
    public final Date b;

    public Wl(ConfigFetchHandler configFetchHandler, Date date) {
        this.a = configFetchHandler;
        this.b = date;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler.c(this.a, this.b, task);
        return task;
    }
}
