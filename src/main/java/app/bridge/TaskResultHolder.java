/*
 * Completes a Task from a Status. setResult completes it with null when the code matches success
 * or equals 4001, and any other status fails it with an ApiException wrapping that status, as
 * setFailedResult does.
 */
package app.bridge;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder {
  
  public final TaskCompletionSource completionSource;
  
  public TaskResultHolder(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }
  
  @Override
  public final void setResult(Object result) {
    // The result must be a Status, or the cast throws ClassCastException.
    Status status = (Status) result;
    int code = status.getStatusCode();
    if (code == Status.RESULT_SUCCESS.getStatusCode() || code == 4001) {
      completionSource.setResult(null);
    } else {
      setFailedResult(status);
    }
  }
  
  @Override
  public final void setFailedResult(Status status) {
    completionSource.setException(new ApiException(status));
  }
  
}
