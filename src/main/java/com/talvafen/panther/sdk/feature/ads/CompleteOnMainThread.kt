/*
 * Runs the callback on Dispatchers.Main, suspending the caller until it returns.
 */
package com.talvafen.panther.sdk.feature.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun completeOnMainThread(onComplete: () -> Unit) {
    withContext(Dispatchers.Main) { onComplete() }
}
