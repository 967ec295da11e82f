/*
 * Connects Task completion to the login manager through a stateless listener. The no-argument
 * constructor delegates to the int one, which ignores its marker value.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.login.manager.BALGoogleLoginManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * OnCompleteListener that forwards the finished task to
 * BALGoogleLoginManager.onTaskComplete(Task).
 */
public final class GoogleLoginCompleteListener implements OnCompleteListener {

  public GoogleLoginCompleteListener() {
    this(0);
  }

  public GoogleLoginCompleteListener(int marker) {
    super();
  }

  @Override
  public final void onComplete(Task task) {
    // Runs on success, failure and cancellation alike, so the static handler must tell these cases
    // apart.
    BALGoogleLoginManager.onTaskComplete(task);
  }
}
