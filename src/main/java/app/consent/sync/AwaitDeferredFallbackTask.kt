/*
 * Suspends until the given deferred completes and returns its result.
 */
package app.consent.sync

import kotlinx.coroutines.Deferred

internal class AwaitDeferredFallbackTask(private val deferred: Deferred<*>) {

    suspend fun run() = deferred.await()
}
