/*
 * Sends each registered manager listener an onError, with a new Error built from the given
 * message.
 */
package com.ad.core.podcast

internal class ErrorNotification(private val manager: AdPodcastManager, private val message: String) {

    fun notifyListeners() {
        for (listener in this.manager.listeners) {
            listener.onError(this.manager, Error(this.message))
        }
    }
}
