/*
 * Plays a live-stream album. resolveM3u8Url turns a playlist URL into the stream URL it lists, and
 * falls back to the original URL on any failure.
 */
package com.talvafen.panther.sdk.feature.player.livestream

import android.content.Context
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.feature.player.exoplayer.BALExoPlayer
import java.net.HttpURLConnection
import java.net.URL

/** The ExoPlayer of a live stream: it plays the album's live channel URL (an .m3u/.m3u8 playlist is resolved first). */
class LiveStreamExoPlayer(context: Context) : BALExoPlayer(context) {

    var isInitialized: Boolean = false
        private set

    /** Loads the live channel of [liveStream]; playback starts once prepared (playWhenReady). */
    fun prepare(liveStream: Album) {
        LiveStreamPrepareTask(liveStream, this).run()
        isInitialized = true
    }

    /**
     * Reads an M3U playlist and returns its first entry (the stream itself); the playlist URL is
     * kept when it holds none or can't be read.
     */
    fun resolveM3u8Url(url: String): String = try {
        // This does network I/O on the calling thread, so call it off the main thread.
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Takes the first non-blank line that doesn't start with # and resolves it against the
            // playlist URL, so a relative line such as chunk.m3u8 points beside the playlist.
            // useLines closes the stream.
            connection.inputStream.bufferedReader().useLines { lines ->
                lines.map { it.trim() }.firstOrNull { it.isNotEmpty() && !it.startsWith("#") }
            }?.let { URL(URL(url), it).toString() } ?: url
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        // Any failure, such as a malformed URL or a read error, keeps the original URL.
        url
    }
}
