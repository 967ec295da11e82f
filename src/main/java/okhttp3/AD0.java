/*
 * Static helpers that send work to the executor returned by a TaskExecutor's
 * getSerialTaskExecutor: one runs a Runnable directly on it, the other wraps it as a coroutine
 * dispatcher.
 */
package okhttp3;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class AD0 {
  public static void executeSerial(
      @NonNull TaskExecutor taskExecutor, @NonNull Runnable runnable) {
    taskExecutor.getSerialTaskExecutor().execute(runnable);
  }

  public static @NonNull CoroutineDispatcher asCoroutineDispatcher(
      @NonNull TaskExecutor taskExecutor) {
    return ExecutorsKt.from(taskExecutor.getSerialTaskExecutor());
  }
}
