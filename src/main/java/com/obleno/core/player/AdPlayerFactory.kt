/*
 * Builds the SDK's fallback player and runs it over one MediaPlayer at a time: load replaces the
 * player and prepares it asynchronously, play either starts it or waits for preparation, and
 * MediaPlayer callbacks update status and tell the listeners. The URL queue only maps a loaded URL
 * to its index; the shown code never advances through it on its own.
 */
package com.obleno.core.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.obleno.common.AdPlayer
import com.obleno.common.video.AdVideoState
import java.util.concurrent.CopyOnWriteArrayList

/** Makes the SDK's own ad player, used when the integrator hands none in. */
internal object AdPlayerFactory {
    /**
     * Always returns a new InternalAdPlayer carrying the two hints.
     */
    fun tryToGetInternalAdPlayerInstance(
        cacheAssetsHint: Boolean,
        enqueueEnabledHint: Boolean,
        timeoutIntervalForResources: Double?,
        automaticallyManageAudioFocus: Boolean = false
    ): AdPlayer = InternalAdPlayer(cacheAssetsHint, enqueueEnabledHint)
}

/**
 * An audio ad player over android.media.MediaPlayer: it plays one loaded URL at a time and reports
 * loading, play, pause, resume, end and error to its listeners.
 */
internal class InternalAdPlayer(
    private var cacheHint: Boolean,
    private var enqueueHint: Boolean
) : AdPlayer {
    override val cacheAssetsHint: Boolean get() = cacheHint
    override val enqueueEnabledHint: Boolean get() = enqueueHint
    /**
     * Copy-on-write, so a listener may add or remove listeners during a callback without breaking
     * the loop; addIfAbsent keeps each listener only once.
     */
    private val listeners = CopyOnWriteArrayList<AdPlayer.Listener>()
    private val queue = mutableListOf<String>()
    private var mediaPlayer: MediaPlayer? = null
    private var status = AdPlayer.Status.UNKNOWN
    /**
     * started picks onPlay for the first start after a load and onResume after that;
     * playWhenPrepared records a play asked for before preparation ended.
     */
    private var started = false
    private var prepared = false
    private var playWhenPrepared = false
    private var currentIndex: Int? = null

    override var volume: Float = 1f
        private set
    override var videoState: AdVideoState? = null
    /**
     * Both read zero or null until preparation ends; a duration of zero or less, as MediaPlayer
     * gives for streams, becomes null, and e.g. 15300 ms becomes 15.3.
     */
    override val currentTime: Double
        get() = if (prepared) (mediaPlayer?.currentPosition ?: 0) / 1000.0 else 0.0
    override val duration: Double?
        get() = if (prepared) mediaPlayer?.duration?.takeIf { it > 0 }?.div(1000.0) else null

    override fun getName() = "InternalAdPlayer"
    override fun getVersion() = "1.0"
    override fun status() = status

    override fun enqueue(url: String, index: Int) {
        // Out-of-range indices are clamped; e.g. with two URLs queued, index 5 appends at position
        // 2 and -1 inserts at 0.
        queue.add(index.coerceIn(0, queue.size), url)
    }

    override fun dequeue(index: Int) {
        if (index in queue.indices) queue.removeAt(index)
    }

    override fun load(url: String) {
        // releasePlayer also clears a pending play, so a play requested for the old URL doesn't
        // carry over to this one.
        releasePlayer()
        // Null when the URL was never enqueued, and the first match when it was queued more than
        // once.
        currentIndex = queue.indexOf(url).takeIf { it >= 0 }
        started = false
        prepared = false
        status = AdPlayer.Status.BUFFERING
        listeners.forEach { it.onLoading(currentIndex) }
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            player.setVolume(volume, volume)
            // Preparation ends in PAUSED and then starts playback if play was called meanwhile;
            // currentIndex is read at that moment, not at load.
            player.setOnPreparedListener {
                prepared = true
                status = AdPlayer.Status.PAUSED
                listeners.forEach { l -> l.onLoadingFinished(currentIndex) }
                if (playWhenPrepared) play()
            }
            player.setOnCompletionListener {
                status = AdPlayer.Status.FINISHED
                listeners.forEach { l -> l.onEnded() }
            }
            // Returning true marks the error as handled, so MediaPlayer doesn't call the
            // completion listener after it.
            player.setOnErrorListener { _, what, extra ->
                status = AdPlayer.Status.FAILED
                listeners.forEach { l -> l.onError(Error("MediaPlayer error $what/$extra for $url")) }
                true
            }
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: Exception) {
            // setDataSource and setup failures land here and report FAILED at once, leaving the
            // player unprepared.
            status = AdPlayer.Status.FAILED
            listeners.forEach { it.onError(Error("${e.message} for $url", e)) }
        }
    }

    override fun play() {
        val player = mediaPlayer ?: return
        // Before preparation the request is remembered and replayed by the prepared listener; with
        // no player at all it is dropped.
        if (!prepared) {
            playWhenPrepared = true
            return
        }
        playWhenPrepared = false
        player.start()
        status = AdPlayer.Status.PLAYING
        if (started) listeners.forEach { it.onResume() } else {
            started = true
            listeners.forEach { it.onPlay() }
        }
    }

    override fun pause() {
        playWhenPrepared = false
        // Only a playing player pauses; any other status still cancels a pending play.
        if (status != AdPlayer.Status.PLAYING) return
        mediaPlayer?.pause()
        status = AdPlayer.Status.PAUSED
        listeners.forEach { it.onPause() }
    }

    override fun seekTo(time: Double) {
        // Seconds become milliseconds, e.g. 12.5 gives 12500; the call is ignored until
        // preparation ends.
        if (prepared) mediaPlayer?.seekTo((time * 1000).toInt())
    }

    override fun seekToTrackEnd() {
        // Ends the ad at once by dropping the player and reporting onEnded; onSeekToTrackEnd is
        // not called.
        releasePlayer()
        status = AdPlayer.Status.FINISHED
        listeners.forEach { it.onEnded() }
    }

    override fun setEnqueueEnabledHint(enabled: Boolean) {
        enqueueHint = enabled
    }

    override fun setCacheAssetsHint(enabled: Boolean) {
        cacheHint = enabled
    }

    /**
     * Stored so the next load applies it too; listeners hear every call, even one that sets the
     * same value.
     */
    fun setVolume(value: Float) {
        volume = value
        mediaPlayer?.setVolume(value, value)
        listeners.forEach { it.onVolumeChanged(value) }
    }

    override fun reset() {
        releasePlayer()
        queue.clear()
        status = AdPlayer.Status.UNKNOWN
    }

    override fun release() {
        // After release the player has no listeners and no queue, but load can still be called.
        reset()
        listeners.clear()
    }

    override fun addListener(listener: AdPlayer.Listener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        listeners.remove(listener)
    }

    /**
     * status and started are left as they are; each caller sets status itself.
     */
    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        prepared = false
        playWhenPrepared = false
    }
}
