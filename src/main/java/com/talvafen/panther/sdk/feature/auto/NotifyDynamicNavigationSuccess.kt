package com.talvafen.panther.sdk.feature.auto

import com.talvafen.panther.sdk.feature.auto.interfaces.onScreenChoicesCallback

/**
 * Tells the callback that the screen choices loaded, calling it directly on the caller's
 * dispatcher.
 */
internal suspend fun notifyDynamicNavigationSuccess(callback: onScreenChoicesCallback) {
    callback.onScreenChoicesSuccess()
}
