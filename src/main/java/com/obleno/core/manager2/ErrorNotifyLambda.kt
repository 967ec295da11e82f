/*
 * Reports a player error to the manager, but only while it listens to the ad player. Without an ad
 * instance id it sends just the player's message. Otherwise it maps the error subtype to a VAST
 * error code and reports it with the matching ad.
 */
package com.obleno.core.manager2

import com.obleno.common.MediaPlayerState
import com.obleno.common.macro.VASTErrorCode

internal class ErrorNotifyLambda(
    private val manager: AdManagerImpl,
    private val adInstanceId: String?,
    private val error: MediaPlayerState.PlayerError
) : () -> Unit {

    override operator fun invoke() {
        if (!manager.isListeningToAdPlayer) {
            return
        }

        if (adInstanceId.isNullOrBlank()) {
            manager.notifyError(error.error.message, null)
            return
        }

        // This when has no else branch, so every new PlayerError subtype must get a mapping here.
        val errorCode = when (error) {
            is MediaPlayerState.PlayerError.FileNotFound -> VASTErrorCode.FILE_NOT_FOUND
            is MediaPlayerState.PlayerError.GeneralError -> VASTErrorCode.GENERAL_LINEAR_ERROR
            is MediaPlayerState.PlayerError.MediaFileDisplayError -> VASTErrorCode.MEDIA_FILE_DISPLAY
            is MediaPlayerState.PlayerError.MediaFileNotSupported -> VASTErrorCode.MEDIA_FILE_NOT_SUPPORTED
            is MediaPlayerState.PlayerError.Timeout -> VASTErrorCode.TIMEOUT_OF_MEDIA_FILE
        }

        // adInfo is null when no ad in adsList has this instance id, and the error is still
        // reported.
        val adInfo = manager.adsList.firstOrNull { it.instanceId == adInstanceId }

        // Prefers the player's own message and falls back to the code's description only when that
        // message is null.
        manager.notifyErrorInternal(
            adInfo,
            error.error.message ?: errorCode.errorDescription(),
            errorCode

        )
    }
}
