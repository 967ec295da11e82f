/*
 * Bridges a location-availability callback to a Task. When zzb fires,
 * TaskUtil.setResultOrApiException completes the stored TaskCompletionSource with the availability
 * if the status is successful, or fails it with an ApiException otherwise.
 */
package okhttp3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzw;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Vj1 extends zzw {
    public final TaskCompletionSource source;

    public Vj1(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, LocationAvailability locationAvailability) {
        TaskUtil.setResultOrApiException(status, locationAvailability, this.source);
    }
}
