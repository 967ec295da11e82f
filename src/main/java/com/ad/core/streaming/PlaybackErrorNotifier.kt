/*
 * Wraps the player's error in an Error and reports it to every registered listener.
 */
package com.ad.core.streaming

import com.obleno.common.MediaPlayerState

class PlaybackErrorNotifier(
    private val manager: AdStreamManager,
    private val playerError: MediaPlayerState.PlayerError,
) {
    suspend fun run() {
        manager.listenerList.forEach { listener ->
            listener.onError(manager, Error(playerError.error))
        }
    }
}
