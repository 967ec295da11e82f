/*
 * Waits 150 ms, then sets isLoadingMore back to false.
 */
package com.talvafen.panther.sdk.feature.news.ui

import kotlinx.coroutines.delay

suspend fun BaseNewsVideoFragment.resetNewsFlagAfterDelay() {
    delay(150)
    isLoadingMore = false
}
