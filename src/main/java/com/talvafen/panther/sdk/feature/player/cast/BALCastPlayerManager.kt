/*
 * Keeps one app-wide cast controller that wraps an ExoPlayer CastPlayer and a custom message
 * channel to the receiver. After init, the CastPlayer's session callbacks store the current
 * CastSession, notify the registered listeners and bind the namespace message handler. loadItem
 * sends a track and starts a timer that measures how long the receiver takes to begin playback.
 * The timer stops when the receiver sends its playing message. Callers can then count the measured
 * delay down in steps, while updateMetadata pushes track details as JSON on the same namespace.
 */
package com.talvafen.panther.sdk.feature.player.cast

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.SystemClock
import com.talvafen.commons.api.pojo.response.playlistdetail.CastMessageItem
import com.talvafen.panther.sdk.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class BALCastPlayerManager : SessionAvailabilityListener {
    companion object {
        /**
         * Created lazily through InstanceHolder on first access, so the Handler fields below bind
         * to the looper of whichever thread first touches the instance.
         */
        val instance: BALCastPlayerManager by lazy { InstanceHolder.instance }
        /**
         * Gives Java callers a distinct name for this accessor.
         */
        @JvmName("obtainInstance")
        fun getInstance() = instance
    }

    private object InstanceHolder {
        val instance = BALCastPlayerManager()
    }

    interface OnBALCastPlayerListener {
        fun onCastSessionAvailable()
        fun onCastSessionUnavailable()
    }

    private lateinit var namespace: String
    private var castContext: CastContext? = null
    private var castSession: CastSession? = null
    /**
     * Set only when init finds cast supported, so loadItem throws if called before that; check
     * isCastPlayerInitialized first.
     */
    lateinit var castPlayer: CastPlayer
    private var listeners = mutableListOf<OnBALCastPlayerListener>()
    /**
     * The quotes are part of the value, so a received message matches only when it is the
     * JSON-encoded string, not the bare word.
     */
    private val playingMessage = "\"cp_playing\""
    private var castPlayerReadyToPlay = false
    private var delayStartTime: Long = 0
    /**
     * Milliseconds since loadItem, updated every 10 ms while the timer runs and frozen at its last
     * value once stopped.
     */
    var playingDelay: Long = 0
    private var countDownRunning = false
    private val delayHandler = Handler()
    private val countDownHandler = Handler()

    private val delayRunnable: Runnable = object : Runnable {
        override fun run() {
            // compute time elapsed since the start of the runnable
            playingDelay = SystemClock.elapsedRealtime() - delayStartTime
            Timber.v("Player - Cast: Playing delay " + playingDelay)
            delayHandler.postDelayed(this, 10)
        }
    }

    // Every 1000ms, subtracts 800ms from the playing delay
    private val countDownRunnable: Runnable = object : Runnable {
        override fun run() {
            // Set here rather than when posting, so two quick launch calls before the first run
            // can post the runnable twice.
            countDownRunning = true
            playingDelay -= 800
            countDownHandler.postDelayed(this, 1000)
        }
    }

    fun init(activity: Activity, listener: OnBALCastPlayerListener) {
        if (isCastSupported(activity)) {
            castContext = CastContext.getSharedInstance(activity)
            // Registering this class as the session listener routes session start and end into the
            // overrides below.
            castPlayer = CastPlayer(castContext!!)
            castPlayer.setSessionAvailabilityListener(this)
            addCastPlayerListener(listener)
            namespace = "urn:x-cast:" + activity.getString(R.string.bal_cast_name_id)
        }
    }

    fun isCastPlayerReadyToPlay(): Boolean {
        return castPlayerReadyToPlay
    }

    fun setCastPlayerReadyToPlay(readyToPlay: Boolean) {
        castPlayerReadyToPlay = readyToPlay
    }

    fun isCastPlayerAvailable(): Boolean {
        // All three must hold, because castSession stays null until onCastSessionAvailable runs
        // even when the player reports a session.
        return isCastPlayerInitialized() && castPlayer.isCastSessionAvailable && castSession != null
    }

    fun isCastPlayerInitialized(): Boolean {
        return ::castPlayer.isInitialized
    }

    override fun onCastSessionAvailable() {
        // Stored before listeners run, so their callbacks already see isCastPlayerAvailable as
        // true.
        castSession = castContext?.sessionManager?.currentCastSession

        for (listener in listeners)
            listener.onCastSessionAvailable()

        bindMessageCallbacks()
    }

    override fun onCastSessionUnavailable() {
        castSession = null
        for (listener in listeners)
            listener.onCastSessionUnavailable()

        stopPlayingDelay()
        delayStartTime = 0
        playingDelay = 0
    }

    fun onDestroy(){
        delayStartTime = 0
        playingDelay = 0
        // Replacing the list drops every listener without requiring callers to unregister.
        listeners = mutableListOf()
        // Skipped if init never created castPlayer, for example when cast is unsupported.
        if (isCastPlayerInitialized())
            castPlayer.release()
        castContext = null
        castSession = null
    }

    fun addCastPlayerListener(listener: OnBALCastPlayerListener){
        listeners.add(listener)
    }

    fun removeCastPlayerListener(listener: OnBALCastPlayerListener){
        try {
            listeners.remove(listener)
        }catch (exc: Exception){
            Timber.e(exc)
        }
    }

    private fun onMessageReceived(castDevice: CastDevice, s: String, message: String) {
        Timber.v("Player - Cast: MessageReceived $message")

        if (message == playingMessage) {
            castPlayerReadyToPlay = true
            // The receiver started playing, so playingDelay keeps the measured startup time.
            stopPlayingDelay()
        }
    }

    //region metadata
    fun updateMetadata(title: String?, artist: String?, cover: String?, album: String?) {
        val castMedia = CastMessageItem().apply {
            // Nulls become empty strings so every field is present in the JSON.
            this.title = title ?: ""
            this.artist = artist ?: ""
            this.cover = cover ?: ""
            this.album = album ?: ""
        }
        sendMetadataMessage(castMedia)
    }

    private fun sendMetadataMessage(message: CastMessageItem) {
        val jsonMsg = Gson().toJson(message, CastMessageItem::class.java)
        GlobalScope.launch(Dispatchers.Main) {
            // Does nothing when no session is current at send time; the JSON is built on the
            // caller's thread beforehand.
            castContext?.sessionManager?.currentCastSession?.sendMessage(namespace, jsonMsg)
        }
    }
    //endregion

    //region track loading
    fun loadItem(
        title: String?,
        artist: String?,
        artworkUri: String?,
        fileUrl: String,
        castIndex: Int,
        castPosition: Long,
    ) {
        val mediaMetadata = MediaMetadata.Builder().apply {
            // Null fields are left unset instead of being sent as empty values.
            if (title != null)
                setTitle(title)

            if (artist != null)
                setArtist(artist)

            if (artworkUri != null)
                setArtworkUri(Uri.parse(artworkUri))
        }
        val mediaItem =
            MediaItem.Builder().setUri(fileUrl).setMimeType("audio/wav")
                .setMediaMetadata(mediaMetadata.build()).build()
        // castPosition is the start offset in milliseconds within the new item; castIndex is not
        // used here.
        castPlayer.setMediaItem(mediaItem, castPosition)
        startPlayingDelay()
    }

    //endregion

    fun startPlayingDelay() {
        Timber.v("Player - Cast: Start calculating delay")
        delayStartTime = SystemClock.elapsedRealtime()
        delayHandler.post(delayRunnable)
    }

    fun resumePlayingDelay() {
        if (!castPlayerReadyToPlay)
            // Skipped once the receiver has signalled playback, so a finished measurement is not
            // extended.
            delayHandler.post(delayRunnable)
    }

    fun stopPlayingDelay() {
        Timber.v("Player - Cast: Finish calculating delay")
        delayHandler.removeCallbacks(delayRunnable)
    }

    fun resetDelay() {
        delayStartTime = 0
        playingDelay = 0
    }

    //region binds
    private fun bindMessageCallbacks() {
        try {
            // Only one handler exists per namespace on a session, so binding again on each new
            // session replaces it.
            castSession?.setMessageReceivedCallbacks(namespace) { castDevice, s, message ->
                onMessageReceived(
                    castDevice,
                    s,
                    message
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    //endregion

    //region playing delay countdown
    fun launchPlayingDelayCountDown(): Long {
        // For example, with 2500 the first call returns 2500 and posts the countdown, and later
        // calls see 1700, 900 and then 0 with the countdown stopped.
        if (playingDelay >= 1000) { //if has at least 1s
            if (!countDownRunning)
                countDownHandler.post(countDownRunnable)
        } else {
            playingDelay = 0
            countDownHandler.removeCallbacks(countDownRunnable)
            countDownRunning = false
        }

        return playingDelay
    }
    //endregion

    //region helpers
    private fun isNotTelevision(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
    }

    fun isCastSupported(context: Context): Boolean {
        val supported = isNotTelevision(context) && (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
        return try {
            // Throws when the cast framework cannot start, which turns the result into false even
            // if the checks above passed.
            CastContext.getSharedInstance(context)
            supported
        } catch (e: Exception) {
            false
        }
    }

    fun mediaClientFinished(): Boolean {
        val remoteMediaClient = castSession?.remoteMediaClient

        // With no session or media client the null comparison fails, so this returns false.
        if (remoteMediaClient?.idleReason == MediaStatus.IDLE_REASON_FINISHED)
            return true

        return false
    }
    //endregion
}
