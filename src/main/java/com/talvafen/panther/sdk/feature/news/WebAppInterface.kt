/*
 * Connects a WebView page to the native podcast player in both directions. JavaScript calls
 * showMessageInNative with a JSON payload, which is stored. That payload then either drives the
 * loaded podcast (play, pause, seek) or opens the full-screen player with an Album built from it.
 * After setupWebView, a main-thread runnable reposts itself every 500 ms and pushes the native
 * player state as JSON into window.handlePlayerEvent. onDestroy stops that loop and drops the
 * WebView and callback references.
 */
package com.talvafen.panther.sdk.feature.news

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.webplayer.WebPlayerPayload
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.abs

class WebAppInterface {

    var webView: WebView? = null
    val pantherPlayerService: PantherPlayerService? = BALPlayerManager.getInstance().pantherPlayerService
    private var webPlayerPayload = WebPlayerPayload()
    var onReadCompleteCallback: (() -> Unit)? = null
    private val seekThresholdMs = 2_000L

    // Seeks the native player only when it drifts from the web player's time by more than the threshold.
    private fun syncPlayerPosition(webTime: Int) {
        // Example: native progress of 10500 ms against a web time of 8000 gives a diff of 2500,
        // which is past 2000, so the player seeks. With no service the diff is 0 and nothing
        // seeks.
        val diff = pantherPlayerService?.progress?.toInt()?.minus(webTime) ?: 0
        if (abs(diff) > seekThresholdMs) {
            pantherPlayerService?.seekTo(webTime)
        }
    }

    /* ---------------- JS → Native ---------------- */

    @JavascriptInterface
    fun showMessageInNative(message: String?) {
        // The stored payload is replaced first, so isCurrentPodcastPlaying compares against this
        // message's title and artist.
        webPlayerPayload = Gson().fromJson(message, WebPlayerPayload::class.java)
        val album = webPlayerPayload.toAlbum()
        val shouldPlay = webPlayerPayload.isPlaying

        // JavaScript interface methods run on a WebView background thread, so player calls are
        // moved to the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            if (isCurrentPodcastPlaying()) {
                if (shouldPlay) {
                    pantherPlayerService?.startPodcastPlayer()
                } else {
                    pantherPlayerService?.onPausePodcastPlayer()
                }
                syncPlayerPosition(webPlayerPayload.currentTime.toInt())
            } else if (shouldPlay) {
                BALFullScreenPlayerManager.getInstance().launchFullScreenPlayer(
                    album,
                    true
                )
            }
        }
    }

    /* -------- helpers -------- */

    private fun isCurrentPodcastPlaying(): Boolean {
        // A podcast counts as current when its name and subtitle match the payload title and
        // artist fallback.
        val current = pantherPlayerService?.podcastAlbum ?: return false
        return current.name == webPlayerPayload.title &&
                current.subtitle == webPlayerPayload.getArtistWithFallback()
    }

    private fun WebPlayerPayload.computeTrackId(): Int {
        // The file URL is part of the hashed text, so the track id can differ where the album id,
        // hashed from title and artist alone, matches.
        val raw = "$title-${getArtistWithFallback()}-$fileUrl"
        return raw.hashCode().let { if (it < 0) -it else it }
    }

    private fun WebPlayerPayload.computeAlbumId(): Int {
        val raw = "$title-${getArtistWithFallback()}"
        return raw.hashCode().let { if (it < 0) -it else it }
    }

    private fun WebPlayerPayload.toAlbum(): Album =
        Album().apply album@{
            id = computeAlbumId()
            name = title
            name_display = title
            subtitle = getArtistWithFallback()
            subtitle2 = getArtistWithFallback()
            og_image_url = getImageUrlWithFallback()
            cover_image_url = getImageUrlWithFallback()
            // Index 0 points at the single entry placed in podcastItems below.
            podcastIndex = 0
            mode = "podcast"

            podcastItems = arrayListOf(
                TrackListItem().apply {
                    id = this@toAlbum.computeTrackId()
                    file_url = fileUrl
                    cover_image_url = getImageUrlWithFallback()
                    this@album.og_image_url = getImageUrlWithFallback()
                    title = this@toAlbum.title
                    artist = getArtistWithFallback()
                    trackType = TrackListItem.TrackType.SONG.type
                    disableAnalytics = true
                }
            )
        }

    /* ---------------- Lifecycle ---------------- */

    fun setupWebView(webView: WebView) {
        this.webView = webView
        // Posting the runnable once starts the polling loop, which then reposts itself.
        handler.post(runnable)
    }

    fun onDestroy() {
        webView = null
        // Removing the runnable ends the self-reposting loop on the main looper.
        handler.removeCallbacks(runnable)
        onReadCompleteCallback = null
    }

    /* ---------------- Native → JS Polling ---------------- */

    val handler = Handler(Looper.getMainLooper())

    val runnable: Runnable = object : Runnable {
        override fun run() {
            val payload = Gson().toJson(buildPayload())

            webView?.evaluateJavascript(
                "if (!!window.handlePlayerEvent) window.handlePlayerEvent($payload)",
                ValueCallback<String> { }
            )

            Timber.e("Morgan: $payload")
            handler.postDelayed(this, 500L)
        }
    }

    private fun buildPayload(): WebPlayerPayload {
        val albumInfo = pantherPlayerService?.podcastAlbum

        return WebPlayerPayload().apply {
            trackNumber = albumInfo?.id ?: 0
            title = albumInfo?.name.toString()
            artist = albumInfo?.subtitle.toString()
            imageUrl = albumInfo?.cover_image_url.toString()
            // Missing album fields become the text "null" through Kotlin's nullable toString.
            fileUrl = albumInfo?.podcastItems?.get(0)?.file_url.toString()
            duration = pantherPlayerService?.duration?.toInt() ?: 0
            currentTime = pantherPlayerService?.progress?.toInt() ?: 0
            // isPlaying is true only when a service exists and reports that it is not paused.
            isPlaying = pantherPlayerService?.isPaused()?.not() ?: false
        }
    }

    /* ---------------- JS Callback ---------------- */

    @JavascriptInterface
    fun onReadComplete() {
        // The page calls this to signal that reading has finished; after onDestroy the callback is
        // null and nothing runs.
        GlobalScope.launch(Dispatchers.Main) {
            onReadCompleteCallback?.invoke()
        }
    }
}
