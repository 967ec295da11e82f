/*
 * Forwards to caller.makeProfileCallSuspendable without using the given scope.
 */
package com.obleno.datacollector.device

import kotlinx.coroutines.CoroutineScope

private class ProfileCallCoroutine(val caller: ProfileUploader) {

    suspend fun invoke(scope: CoroutineScope) {
        caller.makeProfileCallSuspendable()
    }
}
