/*
 * Runs one poll by delegating to the owner's suspending polling call.
 */
package com.obleno.datacollector.device

internal class PollingCoroutine(private val owner: DataPoller) {
	suspend fun poll() =
		owner.makePoolingCallSuspendable()
}
