/*
 * Builds a podcast album from a playlist detail response, then on the main thread starts it
 * playing and selects the current track for the callback.
 */
package com.talvafen.panther.sdk.feature.auto

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.feature.auto.interfaces.OnDetailPlaylistCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Response

internal suspend fun launchPlaylistDetailResponse(
    androidAutoManager: AndroidAutoManager,
    response: Response<DetailResponse>,
    playlistId: Int,
    callback: OnDetailPlaylistCallback?,
) {
    // The body is asserted non-null, so an empty or error response throws here before any
    // main-thread work is launched.
    val podcast: Album? = androidAutoManager.buildPodcastAlbum(response.body()!!, playlistId)
    // The main-thread block runs in a global coroutine that is not awaited, so this function
    // returns before playback or track selection happen.
    GlobalScope.launch(Dispatchers.Main) {
        if (podcast != null) androidAutoManager.getPantherPlayerService()?.playPodcast(podcast, true)
        // Runs even when no album was built or no player service is available.
        androidAutoManager.selectCurrentTrack(callback)
    }
}
