/*
 * Suspends the caller until the wrapped deferred completes, yielding its value.
 */
package app.consent.sync

import kotlinx.coroutines.Deferred

internal class AwaitDeferredTask(private val deferred: Deferred<*>) {

    suspend fun run() = deferred.await()
}
