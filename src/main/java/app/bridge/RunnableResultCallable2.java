/*
 * Adapts a Runnable into a Callable: call runs it, then returns the preset result, or propagates
 * whatever the runnable throws.
 */
package app.bridge;

import java.util.concurrent.Callable;

public final class RunnableResultCallable2 implements Callable {

	public final Runnable task;
	public final Object result;

	public RunnableResultCallable2(Runnable runnable, Object obj) {
		this.task = runnable;
		this.result = obj;
	}

	@Override // java.util.concurrent.Callable
	public final Object call() {
		Runnable runnable = this.task;
		Object obj = this.result;
		runnable.run();
		return obj;
	}
}
