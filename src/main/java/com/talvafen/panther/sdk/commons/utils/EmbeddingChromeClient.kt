/*
 * Sends each message from the embedded page's console to the debug log.
 */
package com.talvafen.panther.sdk.commons.utils

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import timber.log.Timber

/** The chrome client of an HTML embedding: its console output goes to the app's log. */
class EmbeddingChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let { Timber.d("Embedding console: %s (%s:%d)", it.message(), it.sourceId(), it.lineNumber()) }
        // Returning true marks the message as handled, so the WebView does not log it itself.
        return true
    }
}
