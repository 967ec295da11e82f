/*
 * Task completion listener that passes every finished Task, successful or failed, to the messaging
 * service companion's onTokenComplete; the int constructor ignores its argument.
 */
package app.bridge;

import com.talvafen.panther.sdk.managers.firebase.BALFirebaseMessagingService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener that forwards the task to BALFirebaseMessagingService.Companion.
 */
public final class MessagingTaskListener implements OnCompleteListener {
    
    public MessagingTaskListener() {}
    
    @Override
    public final void onComplete(Task task) {
        BALFirebaseMessagingService.Companion.onTokenComplete(task);
    }
    
    public MessagingTaskListener(int i) {}
}
