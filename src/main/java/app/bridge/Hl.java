package app.bridge;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Objects;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Helper class to perform common threading-related tasks. */
public class Hl {

  /** How long a non-core thread will wait before terminating. */
  public static final int a = 15;

  /** Returns a {@link Thread} with specified name and runnable. */
  public static Thread a(String name, Runnable runnable) {
    Thread thread = new Thread(runnable, name);
    // Use the highest thread priority.
    thread.setPriority(Thread.MAX_PRIORITY);
    return thread;
  }

  /**
   * Returns an {@link Executor} which posts tasks to the given handler.
   */
  @Deprecated
  @NonNull
  public static Executor b(@NonNull Handler handler) {
    // Checks here, so a null handler fails now rather than when the first task is posted.
    Objects.requireNonNull(handler);
    // The boolean from post is dropped, so a task rejected by an exiting looper is lost silently.
    return (r) -> handler.post(r);
  }

  /** Returns a {@link ThreadPoolExecutor} with the given thread name, highest priority and keep-alive. */
  public static ThreadPoolExecutor c(@NonNull String name) {
    ThreadFactory threadFactory =
        r -> {
          Thread thread = new Thread(r, name);
          // Use the highest thread priority.
          thread.setPriority(Thread.MAX_PRIORITY);
          return thread;
        };
    // With zero core threads and an unbounded queue, the pool never grows past one thread. Tasks
    // therefore run one at a time in submission order.
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ 1,
            a,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(),
            threadFactory);
    // This requires a positive keep-alive, which a = 15 seconds satisfies.
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }

  /** Returns main thread's handler. */
  public static Handler e() {
    // createAsync exists only from API 28. Its messages are not held back by sync barriers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return a_2.a(Looper.getMainLooper());
    }
    return new Handler(Looper.getMainLooper());
  }

  @RequiresApi(28)
  public static class a_2 {
    /**
     * Kept in a separate class so the API 28 call is reached only behind the version check.
     */
    @DoNotInline
    public static Handler a(Looper looper) {
      return Handler.createAsync(looper);
    }
  }
}
