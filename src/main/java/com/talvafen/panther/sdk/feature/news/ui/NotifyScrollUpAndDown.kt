/*
 * Shows the tags bar when dy exceeds the up tolerance and hides it below the down tolerance, then
 * waits 500 ms, or 1000 ms after a toggle.
 */
package com.talvafen.panther.sdk.feature.news.ui

import kotlinx.coroutines.delay

suspend fun BaseNewsVideoFragment.notifyScrollUpAndDown(
    dy: Int,
    toleranceScrollingUp: Int,
    toleranceScrollingDown: Int,
) {
    when {
        dy > toleranceScrollingUp -> {
            newsViewModel.showTagsBar()
            delay(500)
        }
        dy < toleranceScrollingDown -> {
            newsViewModel.hideTagsBar()
            delay(500)
        }
    }
    delay(500)
}
