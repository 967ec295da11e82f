/*
 * Fades out a BALExoPlayer's volume with a runnable on the main looper. setupPlayer must run
 * before start, because playerOrigin is lateinit. Until setupFadeOut sets a positive startTime,
 * each tick only reschedules itself. Each later tick advances fadeProgress and gets a volume from
 * BALFadeOutUtils. Once that volume is zero or NaN, the tick stops the player and the loop.
 */
package com.talvafen.panther.sdk.audioengine

import android.os.Handler
import android.os.Looper
import com.talvafen.panther.sdk.feature.player.exoplayer.BALExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExoPlayerMixer {

    private var startTime: Long = 0
    private var durationMicros: Long = 0
    private var durationSeconds: Long = 0
    private var fadeType: AudioManager.CrossFade? = null
    private var fadeProgress: Float = 0f
    private val handler = Handler(Looper.getMainLooper())
    private val fadeRunnable = Runnable { processCrossFades() }
    private lateinit var playerOrigin: BALExoPlayer
    private var volume = 1f

    fun setupFadeOut(durationMillis: Long, mixType: AudioManager.CrossFade) {
        startTime = AudioManager.clockMicroseconds()
        durationMicros = durationMillis * 1000L
        // This is integer division, so 2500 ms gives 2 seconds and anything under 1000 ms gives 0.
        durationSeconds = durationMillis / 1000L
        fadeType = mixType
    }

    fun setupPlayer(origin: BALExoPlayer) {
        playerOrigin = origin
    }

    fun start() {
        handler.post(fadeRunnable)

    }

    fun stop() {
        handler.removeCallbacks(fadeRunnable)
    }

    // Lowers the volume one step every 100 ms; once it reaches zero the player is stopped.
    private fun processCrossFades() {
        var newVolume: Float
        if (startTime > 0) {
            // With durationSeconds 2, each tick adds 0.05, so progress reaches 1 after 20 ticks,
            // about 2 seconds.
            fadeProgress += (0.1 / durationSeconds).toFloat()

            newVolume = BALFadeOutUtils.processFadeOut(fadeProgress)
            volume = newVolume
            GlobalScope.launch(Dispatchers.Main) {
                playerOrigin.exoPlayer.volume = volume
            }

            if (newVolume <= 0 || newVolume.isNaN()) {
                // A negative startTime makes later ticks skip the fade until setupFadeOut runs
                // again.
                startTime = -1
                fadeProgress = 0f
                playerOrigin.stopExoPlayer()
                stop()
                return
            }
        }
        handler.postDelayed(fadeRunnable, 100)
    }

}
