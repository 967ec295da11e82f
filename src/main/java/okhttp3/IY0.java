/*
 * Task continuation that yields null when the prior task's Boolean result is true. Otherwise it
 * fails with an ApiException carrying status code 13 and the message "listener already
 * unregistered". A failed prior task makes getResult throw instead.
 */
package okhttp3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class IY0 implements Continuation {
    public IY0() {
    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        if ((Boolean) task.getResult()) {
            return null;
        }
        throw new ApiException(new Status(13, "listener already unregistered"));
    }

    public IY0(int i) {
    }
}
