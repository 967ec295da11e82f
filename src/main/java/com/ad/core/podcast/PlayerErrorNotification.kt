/*
 * Relays a player error state to each manager listener as onError, wrapping the state's error
 * value in a new Error for each listener.
 */
package com.ad.core.podcast

import com.obleno.common.MediaPlayerState

internal class PlayerErrorNotification(
    private val manager: AdPodcastManager,
    private val playerError: MediaPlayerState.PlayerError
) {

    fun notifyListeners() {
        for (listener in this.manager.listeners) {
            listener.onError(this.manager, Error(this.playerError.error))
        }
    }
}
