/*
 * Adapts two event sources to one ProxyPlayerOutEventListener. As an AdPlayer.Listener it forwards
 * each callback almost one to one, and processPlayerEvents translates MediaPlayerState events into
 * the same calls. The forUrl list both filters state events by id and supplies the track index
 * passed with loading events. listenerTarget is held for whoever registers the wrapper; the
 * forwarding itself never reads it.
 */
package com.obleno.core.util

import com.ad.core.ProxyPlayerOutEventListener
import com.obleno.common.AdPlayer
import com.obleno.common.MediaPlayerState

/** Which kind of player a ProxyListenerWrapper listens to. */
enum class ListenerTarget { AD_PLAYER, MEDIA_PLAYER_STATE }

/**
 * Passes the events of an AdPlayer (as its Listener) or of a MediaPlayerState (through
 * [processPlayerEvents]) to a ProxyPlayer listener. MediaPlayerState events are only passed for
 * the ids in [forUrl] (all when it is empty).
 */
class ProxyListenerWrapper(
    val contentListener: ProxyPlayerOutEventListener,
    val listenerTarget: ListenerTarget,
    val forUrl: List<String>,
    val playerId: String
) : AdPlayer.Listener {

    override fun onLoading(index: Int?) = contentListener.onLoading(index)
    override fun onLoadingFinished(index: Int?) = contentListener.onLoadingFinished(index)
    override fun onBuffering() = contentListener.onBuffering()
    override fun onBufferingFinished() = contentListener.onBufferingFinished()
    override fun onPlay() = contentListener.onPlay()
    override fun onPause() = contentListener.onPause()
    override fun onResume() = contentListener.onResume()
    override fun onEnded() = contentListener.onEnded()
    /**
     * AdPlayer errors carry no player id, so the id is null and the Error, message and all, is
     * wrapped as the cause of a GeneralError.
     */
    override fun onError(error: Error) =
        contentListener.onError(null, MediaPlayerState.PlayerError.GeneralError(Exception(error.message, error)))
    override fun onSkipAd(error: Error) = contentListener.onSkipAd(error)
    override fun onSeekToTrackEnd(index: Int) = contentListener.onSeekToTrackEnd(index)
    override fun onTrackChanged(index: Int) = contentListener.onTrackChanged(index)
    override fun onVolumeChanged(volume: Float) = contentListener.onVolumeChanged(volume)
    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) = contentListener.onMetadata(metadataList)
    /**
     * Only this callback passes playerId, so the listener can tell which player's video size
     * changed.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) = contentListener.onVideoSizeChanged(playerId, width, height)

    fun processPlayerEvents(event: MediaPlayerState.PlayerEvent) {
        if (forUrl.isNotEmpty() && event.id !in forUrl) return
        // The index is the event id's position in forUrl: with forUrl ["a", "b"] an event for "b"
        // gives 1; with an empty forUrl, indexOf returns -1 and the index becomes null.
        val index = forUrl.indexOf(event.id).takeIf { it >= 0 }
        // SkipAd turns the optional player error back into an Error and goes to onSkipFromPlayer,
        // not onSkipAd; Failed keeps the event id with its error.
        when (event) {
            is MediaPlayerState.PlayerEvent.Loading -> contentListener.onLoading(index)
            is MediaPlayerState.PlayerEvent.LoadingFinished -> contentListener.onLoadingFinished(index)
            is MediaPlayerState.PlayerEvent.Buffering -> contentListener.onBuffering()
            is MediaPlayerState.PlayerEvent.BufferingFinished -> contentListener.onBufferingFinished()
            is MediaPlayerState.PlayerEvent.StartPlaying -> contentListener.onPlay()
            is MediaPlayerState.PlayerEvent.Resume -> contentListener.onResume()
            is MediaPlayerState.PlayerEvent.Pause -> contentListener.onPause()
            is MediaPlayerState.PlayerEvent.SkipAd ->
                contentListener.onSkipFromPlayer(event.error?.let { Error(it.error.message, it.error) })
            is MediaPlayerState.PlayerEvent.Finished -> contentListener.onEnded()
            is MediaPlayerState.PlayerEvent.Failed -> contentListener.onError(event.id, event.error)
        }
    }
}
