/*
 * Reads the URL and title extras that startLiveTV puts in the intent and sets the title. It then
 * plays the URL in an ExoPlayer attached to the layout's StyledPlayerView and releases the player
 * in onDestroy. With no URL, the activity finishes before any player exists.
 */
package com.talvafen.panther.sdk.feature.livetv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.talvafen.panther.sdk.R

/**
 * Plays the live TV (video) stream of a live-stream playlist or an article full screen; it stops
 * when the screen closes.
 */
class LiveTVPlayerActivity : AppCompatActivity() {

    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_tv_player)
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val url = intent.getStringExtra(EXTRA_URL)
        // A null or empty URL finishes at once; onDestroy then finds player null and releases
        // nothing.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val exoPlayer = ExoPlayer.Builder(this).build()
        player = exoPlayer
        (findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as StyledPlayerView).player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        // Playback starts by itself as soon as the prepared media is ready.
        exoPlayer.playWhenReady = true
    }

    override fun onDestroy() {
        // Frees the player's resources. Setting the field to null afterwards keeps a second
        // release from reaching the same player.
        player?.release()
        player = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "live_tv_url"
        private const val EXTRA_ID = "live_tv_id"
        private const val EXTRA_TITLE = "live_tv_title"

        /**
         * url and title may be null; onCreate finishes on a missing URL and shows an empty title.
         */
        fun startLiveTV(context: Context, url: String?, id: Int, title: String?) {
            context.startActivity(
                Intent(context, LiveTVPlayerActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_ID, id)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
