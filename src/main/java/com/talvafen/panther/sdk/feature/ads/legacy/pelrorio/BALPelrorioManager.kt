/*
 * Wraps one shared voice-ad player so the app can preload, play and end audio ads and report their
 * progress. A caller first runs init with an Activity once ad data is configured, then calls play
 * with a track id and a listener. Ad events flow through onAdmanEvent, which ends the ad via
 * complete and preloads the next one. While an ad plays, a main-thread poller turns the
 * voice-recording state into EventBus status events tagged with the current track id. release
 * tears everything down so that init can build a fresh player.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.pelrorio

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.MediaMetadata
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.BALAdStatus
import com.talvafen.panther.sdk.feature.ads.SetAdEvent
import com.talvafen.panther.sdk.feature.ads.pelrorio.BALAdmanView
import com.pelrorio.adman.Adman
import com.pelrorio.adman.AdmanRequest
import com.pelrorio.adman.Region
import com.pelrorio.adman.Type
import com.pelrorio.adman.event.AdmanEvent
import com.pelrorio.adman.view.generic.DefaultAdmanView
import com.pelrorio.adman.voice.AdmanVoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class BALPelrorioManager : PelrorioNotificationManager.OnPelrorioMediaPlayerListener {
    private var adman: Adman? = null

    var isPlaying: Boolean = false
    /**
     * -1 marks that no track is attached; clear restores this value.
     */
    private var trackId = -1
    /**
     * Holds the type of the most recent ad event, which is stored before the event is handled.
     */
    var adStatusEvent: AdmanEvent.Type = AdmanEvent.Type.NONE
    private var listener: ADMANListener? = null

    private lateinit var context: Context
    private var adView: DefaultAdmanView? = null
    private var notificationManager: PelrorioNotificationManager? = null

    /**
     * Bound to the main looper, so the poller and its callbacks run on the UI thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())


    companion object {
        val instance: BALPelrorioManager by lazy {
            BALPelrorioManager.getSharedInstance()
        }

        @JvmStatic
        private fun getSharedInstance(): BALPelrorioManager {
            return SingletonHolder.getManager()
        }

        // Records the event type, then handles it by type. A completed ad ends and the next one is
        // preloaded. A FAILED or NONE event ends the ad on the main thread. An almost-complete
        // event only posts a status.
        private fun BALPelrorioManager.onAdmanEvent(it: AdmanEvent) {
            this.adStatusEvent = it.type

            when (it.type) {
                AdmanEvent.Type.COMPLETED -> {
                    complete()
                    preloadAd()
                }

                AdmanEvent.Type.FAILED -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        complete()
                    }
                }

                AdmanEvent.Type.ALMOST_COMPLETE -> {
                    EventBus.getDefault().post(
                        SetAdEvent(
                            trackId,
                            TrackListItem.TrackType.PELRORIO,
                            BALAdStatus.ALMOST_COMPLETED
                        )
                    )
                }


                AdmanEvent.Type.NONE -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        complete()
                    }
                }

                else -> {}
            }

        }
    }

    /**
     * Posts an END_RECORDING status, stops the 150 ms poller, tells the listener, then posts ENDED
     * for the stored track id.
     */
    private fun complete() {
        onVoiceRecordingChanged(false)
        handler?.removeCallbacks(positionUpdater)
        listener?.onCompleted()
        EventBus.getDefault().post(
            SetAdEvent(
                trackId,
                TrackListItem.TrackType.PELRORIO,
                BALAdStatus.ENDED
            )
        )

    }

    private fun preloadAd() {
        adman?.preload()
    }

    fun clear() {
        adman?.pause()
        trackId = -1
        listener = null
        notificationManager?.onDestroy()
        notificationManager = null
    }

    fun currentPosition(): Int {
        // Divides the player's position by 1000 and truncates, so 12500 becomes 12; without a
        // player it returns 0.
        return adman?.player?.position?.div(1000)?.toInt() ?: 0
    }

    fun duration(): Int {
        return adman?.player?.duration?.div(1000)?.toInt() ?: 0
    }

    fun getAdImageUrl(): String {
        return adman?.metadata?.get(MediaMetadata.METADATA_KEY_ALBUM_ART_URI) as String? ?: ""
    }

    interface ADMANListener {
        fun onCompleted()
        fun onReady()
    }

    fun isInstreamticEnabled(): Boolean {
        return BALPlayer.pelrorioData != null
    }

    fun init(context: Context) {
        // Runs only when ad data is configured and no player exists yet, so repeated calls are
        // ignored.
        if (isInstreamticEnabled() && adman == null) {
            try {
                this.context = context
                val request = AdmanRequest.Builder()
                    .setSiteId(BALPlayer.pelrorioData!!.pelrorioSiteId)
                    .setPlayerId(BALPlayer.pelrorioData!!.pelrorioPlayerId)
                    .setRegion(Region.GLOBAL)
                    .setType(Type.VOICE)
                    .build()
                val moduleVoice = AdmanVoice(context)
                if(adView==null){
                    // The view is created only once, and this cast requires the context to be an
                    // Activity.
                    adView = BALAdmanView(context as Activity)
                }
                adman = Adman(context, request).apply {
                    bindModule(moduleVoice)
                    bindModule(adView)
                }.also {
                    // Every event from the player is routed through onAdmanEvent.
                    it.addListener { event -> onAdmanEvent(event) }
                }
                preloadAd()
            } catch (ex: Exception) {
                BALPlayer.pelrorioData = null
            } catch (ex: UnsatisfiedLinkError) {
                BALPlayer.pelrorioData = null
            }
        }
    }

    fun play(trackId: Int, listener: ADMANListener) {
        // The track and listener are stored first, because every later status event and the
        // completion callback use them.
        this.trackId = trackId
        this.listener = listener
        adman?.sendCanShow()
        adman?.play()
        adman?.player?.setVolume(0.65F)
        // Starts the self-reposting poller, which complete later removes.
        handler.post(positionUpdater)
    }

    fun pause() {
    }

    fun resume() {
    }

    fun release() {
        clear()
        adman?.reset()
        // Dropping the player lets a later init call build a new one.
        adman = null
    }

    // Polls the voice-recording state every 150 ms while an ad is playing.
    private val positionUpdater = object : Runnable {

        override fun run() {
            adman?.let {
                onVoiceRecordingChanged(it.isVoiceRecording)
            }
            // Reschedules itself, so it keeps running until complete removes it; each tick posts a
            // recording status even when the state is unchanged.
            handler.postDelayed(this, 150)
        }

    }

    override fun onPauseNotification() {
        pause()
    }

    override fun onPlayNotification() {
        resume()
    }
    fun setupNotificationManager(notificationId:Int,context: Context, mediaSession: MediaSessionCompat) {
        // The manager is created once; a later call only takes effect after clear has dropped the
        // previous manager.
        if (notificationManager == null) {
            notificationManager = PelrorioNotificationManager(
               notificationId, context, mediaSession, this
            )
        }
    }

    private  fun onVoiceRecordingChanged(isRecording: Boolean) = GlobalScope.launch(Dispatchers.Main) {
        if (isRecording) {
            EventBus.getDefault().post(
                SetAdEvent(
                    trackId,
                    TrackListItem.TrackType.PELRORIO,
                    BALAdStatus.START_RECORDING
                )
            )
            // Tears down the notification manager while recording, but the reference is kept.
            notificationManager?.onDestroy()
        } else {
            EventBus.getDefault().post(
                SetAdEvent(
                    trackId,
                    TrackListItem.TrackType.PELRORIO,
                    BALAdStatus.END_RECORDING
                )
            )
        }
    }

    fun updateNotification() {
        notificationManager?.updateNotification(true)
    }

    /**
     * Holds the single shared instance that instance and getSharedInstance return.
     */
    private object SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private val manager: BALPelrorioManager = BALPelrorioManager()
        fun getManager(): BALPelrorioManager = manager
    }

}
