/*
 * Task continuation that never inspects the finished task. Success or failure alike maps to the
 * boxed integer 403.
 */
package app.bridge;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ErrorCodeContinuation implements Continuation {
	public ErrorCodeContinuation() {
	}

	@Override
	public final Object then(Task task) {
		return 403;
	}

	public ErrorCodeContinuation(int i) {
	}
}
