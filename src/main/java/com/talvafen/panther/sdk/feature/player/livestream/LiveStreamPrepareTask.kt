/*
 * Loads a live stream album's channel URL into the shared ExoPlayer, resolving playlist links
 * first, then sets the media source and prepares playback on the main thread.
 */
package com.talvafen.panther.sdk.feature.player.livestream

import android.net.Uri
import com.talvafen.commons.db.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LiveStreamPrepareTask(
    private val liveStream: Album,
    private val player: LiveStreamExoPlayer
) {

    fun run() {
        // A missing URL becomes an empty string and flows on to Uri.parse.
        val channelUrl = liveStream.livechannel_url.orEmpty()
        // The ".m3u" check also matches ".m3u8" links, which go through resolveM3u8Url; any other
        // URL is used unchanged.
        val url =
            if (channelUrl.contains(".m3u")) player.resolveM3u8Url(channelUrl) else channelUrl

        GlobalScope.launch(Dispatchers.Main) {
            val uri = Uri.parse(url)

            val mediaSource = player.progressiveMediaSource(uri)
            player.exoPlayer.setMediaSource(mediaSource)
            // prepare runs after setMediaSource so the new source is the one loaded.
            player.exoPlayer.prepare()

        }
    }
}
