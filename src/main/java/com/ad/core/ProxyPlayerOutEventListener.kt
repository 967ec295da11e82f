/*
 * Callbacks through which player events reach listeners. Each one has an empty default body, so an
 * implementation overrides only the events it handles and ignores the rest. The loading callbacks
 * can get a null prefetchable-ads count and onSkipFromPlayer can get a null error, so handlers
 * must accept both.
 */
package com.ad.core

import com.obleno.common.AdPlayer
import com.obleno.common.MediaPlayerState

/** The player events that ProxyPlayer hands to its listeners (the ad managers and modules). */
interface ProxyPlayerOutEventListener {
    fun onLoading(prefetchableAdsCount: Int?) {}
    fun onLoadingFinished(prefetchableAdsCount: Int?) {}
    fun onBuffering() {}
    fun onBufferingFinished() {}
    fun onPlay() {}
    fun onPause() {}
    fun onResume() {}
    fun onEnded() {}
    fun onError(message: String?, playerError: MediaPlayerState.PlayerError) {}
    fun onSkipAd(error: Error) {}
    fun onSkipFromPlayer(e: Error?) {}
    fun onSeekToTrackEnd(trackIndex: Int) {}
    fun onTrackChanged(trackIndex: Int) {}
    fun onVolumeChanged(newVolume: Float) {}
    fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {}
    fun onVideoSizeChanged(playerId: String, width: Int, height: Int) {}
}
