package com.talvafen.panther.sdk.feature.auto

import com.talvafen.panther.sdk.feature.auto.interfaces.onScreenChoicesCallback

/**
 * Forwards a screen-choices success straight to the callback, on the caller's dispatcher.
 */
internal suspend fun notifyAllScreenSuccess(callback: onScreenChoicesCallback) {
    callback.onScreenChoicesSuccess()
}
