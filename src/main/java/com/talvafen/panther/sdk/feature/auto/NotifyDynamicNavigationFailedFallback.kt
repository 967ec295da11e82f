package com.talvafen.panther.sdk.feature.auto

import com.talvafen.panther.sdk.feature.auto.interfaces.onScreenChoicesCallback

/**
 * Signals the same screen-choices failure as the non-fallback notifier, with no extra handling.
 */
internal suspend fun notifyDynamicNavigationFailedFallback(
    callback: onScreenChoicesCallback,
) {
    callback.onScreenChoicesFailed()
}
