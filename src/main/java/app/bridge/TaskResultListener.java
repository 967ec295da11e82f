/*
 * Connects Task-based calls to the older ResultHolder style by reporting each completed task as a
 * single Status: success, canceled, the ApiException's status, or internal error.
 */
package app.bridge;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Maps a finished task onto a result holder: success, canceled, API error status
 * or internal error.
 */
public final class TaskResultListener implements OnCompleteListener {
  public final BaseImplementation.ResultHolder resultHolder;

  public TaskResultListener(BaseImplementation.ResultHolder resultHolder) {
    this.resultHolder = resultHolder;
  }

  @Override
  public final void onComplete(Task task) {
    BaseImplementation.ResultHolder resultHolder = this.resultHolder;
    // Success is checked first and cancellation second, because a canceled task is not successful
    // and has no exception to inspect.
    if (task.isSuccessful()) {
      resultHolder.setResult(Status.RESULT_SUCCESS);
      return;
    }
    if (task.isCanceled()) {
      resultHolder.setFailedResult(Status.RESULT_CANCELED);
      return;
    }
    Exception exception = task.getException();
    // Any failure that is not an ApiException, including a null exception, is reported as
    // RESULT_INTERNAL_ERROR.
    if (exception instanceof ApiException) {
      resultHolder.setFailedResult(((ApiException) exception).getStatus());
    } else {
      resultHolder.setFailedResult(Status.RESULT_INTERNAL_ERROR);
    }
  }
}
