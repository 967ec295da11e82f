/*
 * Completes a TaskCompletionSource from a module-install callback. Zad hands the status and
 * optional response to TaskUtil, which sets the response as the result on success and otherwise
 * fails the task with an ApiException.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleInstallResultCallback extends zaa {
    public final TaskCompletionSource completionSource;
    
    /**
     * The zay argument is not stored.
     */
    public ModuleInstallResultCallback(zay installClient, TaskCompletionSource taskSource) {
        this.completionSource = taskSource;
    }
    
    @Override
    public final void zad(Status status, @Nullable ModuleInstallResponse response) {
        TaskUtil.trySetResultOrApiException(status, response, completionSource);
    }
}
