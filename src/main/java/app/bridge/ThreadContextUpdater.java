/*
 * Kotlin two-argument function that casts its first argument to ThreadContextState and its second
 * to a CoroutineContext.Element, passes both to ThreadContextKt.c, and returns the same state
 * object.
 */
package app.bridge;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadContextUpdater implements Function2 {
    public ThreadContextUpdater() {}

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ThreadContextState threadContextState = (ThreadContextState) obj;
        ThreadContextKt.c(threadContextState, (CoroutineContext.Element) obj2);
        return threadContextState;
    }

    public ThreadContextUpdater(int i) {}
}
