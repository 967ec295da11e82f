/*
 * Bounds the deferred await to 500 ms; a timeout yields null, not an exception.
 */
package app.consent.sync

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeoutAwaitTask(private val deferred: Deferred<*>) {

    suspend fun run() = withTimeoutOrNull(500L) {
        AwaitDeferredTask(deferred).run()
    }
}
