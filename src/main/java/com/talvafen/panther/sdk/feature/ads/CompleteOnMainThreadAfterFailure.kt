package com.talvafen.panther.sdk.feature.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [onComplete] on Main after initialization threw. */
internal suspend fun completeOnMainThreadAfterFailure(onComplete: () -> Unit) {
    // Same switch as the success path, so onComplete runs on Main either way.
    withContext(Dispatchers.Main) { onComplete() }
}
