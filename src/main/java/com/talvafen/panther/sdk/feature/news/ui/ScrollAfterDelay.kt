/*
 * Handles the scroll immediately, then suspends the caller for 800 ms.
 */
package com.talvafen.panther.sdk.feature.news.ui

import kotlinx.coroutines.delay

suspend fun BaseNewsVideoFragment.scrollAfterDelay(dy: Int) {
    handleScroll(dy)
    delay(800)
}
