package com.talvafen.panther.sdk.feature.auto

import com.talvafen.panther.sdk.feature.auto.interfaces.onScreenChoicesCallback

/**
 * Tells the callback that loading screen choices failed, passing no error detail along.
 */
internal suspend fun notifyDynamicNavigationFailed(callback: onScreenChoicesCallback) {
    callback.onScreenChoicesFailed()
}
