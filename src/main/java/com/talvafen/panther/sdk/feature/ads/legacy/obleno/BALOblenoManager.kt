/*
 * Keeps one shared ad session for the Obleno ad SDK and reports each ad's state to the app through
 * a listener and EventBus. It only works after obleNoServer and zoneIds are set and init is
 * called. init starts the SDK and builds a zone request asynchronously. The resulting AdManager is
 * given adPlayer and this object as its listener. play then prepares an ad, and the ReadyForPlay,
 * DidFinishPlaying and error events drive the shared trackId, listener, oblenoReady and
 * companionShow state. After AllAdsCompleted the session releases itself and calls init again.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.obleno

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import com.ad.core.adBaseManager.AdData
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.AdRequestConnection
import com.ad.core.adManager.AdManager
import com.ad.core.adManager.AdManagerListener
import com.ad.core.adManager.AdManagerSettings
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.obleno.core.adFetcher.OblenoAdRequest
import com.obleno.core.adFetcher.OblenoAdZone
import com.obleno.sdk.OblenoSDK
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.feature.ads.BALAdStatus
import com.talvafen.panther.sdk.feature.ads.SetAdEvent
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class BALOblenoManager : AdManagerListener {

    private lateinit var context: Context
    var obleNoServer: String? = null
    var zoneIds: List<Int>? = null
    var companionId: Int? = null
    lateinit var adPlayer: BALOblenoPlayer
    private var adManager: AdManager? = null
    private var listener: OnOblenoEventListener? = null
    private var oblenoReady: Boolean = false

    fun isOblenoReady(): Boolean = oblenoReady
    private var notificationManager: OblenoNotificationManager? = null
    private var companionShow: Boolean = false

    fun isCompanionShow(): Boolean = companionShow
    /**
     * Holds -1 when no track is attached; clear resets it, and play sets it to tag every
     * SetAdEvent.
     */
    private var trackId : Int = -1

    companion object {
        /**
         * The JVM getter is renamed because the default getInstance() would clash with the
         * function below; both return the one supplier-held object.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { OblenoManagerSupplier.get() }

        fun getInstance(): BALOblenoManager = instance
    }

    object OblenoManagerSupplier {
        @SuppressLint("StaticFieldLeak")
        private val instance = BALOblenoManager()
        fun get() : BALOblenoManager { return instance }
    }

    /**
     * Used on normal finish, on zero duration and when play finds no AdManager, so every one of
     * these reaches the listener as finished and posts ENDED.
     */
    fun finishAd()
    {
        listener?.onOblenoFinished()
        EventBus.getDefault().post(SetAdEvent(trackId, TrackListItem.TrackType.OBLENO, BALAdStatus.ENDED))
    }

    fun updateNotificationPlayer() {
        notificationManager?.setPlayer(adPlayer.player)
    }

    /**
     * Resets per-ad state only; the player, the SDK and adManager stay alive until release.
     */
    fun clear() {
        if (isOblenoEnabled()) {
            // adPlayer is assigned only in init, so the check avoids an
            // UninitializedPropertyAccessException before then.
            if (this::adPlayer.isInitialized && isPlaying())
                adPlayer.pause()

            trackId = -1
            oblenoReady = false
            companionShow = false

            listener = null

            notificationManager?.onDestroy()
            notificationManager = null
        }
    }

    fun currentPosition(): Double = adPlayer.currentTime

    /**
     * A null duration becomes 0.0, which the ReadyForPlay handler treats as unplayable.
     */
    fun duration(): Double = adPlayer.duration ?: 0.0

    fun isOblenoEnabled(): Boolean = obleNoServer != null && zoneIds != null

    fun isPlaying(): Boolean = adPlayer.player.isPlaying

    fun init(context: Context) {
        // release nulls adManager, which lets the re-init after AllAdsCompleted pass this guard.
        if (isOblenoEnabled() && adManager == null) {
            this.context = context

            // setup ad player
            adPlayer = BALOblenoPlayer(context = context)

            // init sdk
            try {
                OblenoSDK.initialize(context)
            } catch (_: Exception) {
                // Nulling server and zones makes isOblenoEnabled false, so every later call
                // becomes a no-op.
                obleNoServer = null
                zoneIds = null
                return
            }
            // Zone ids become string zones and toSet drops duplicates, e.g. [12, 12, 34] gives
            // "12" and "34".
            val zones = zoneIds?.map { OblenoAdZone("$it") } ?: emptyList()
            val builder = OblenoAdRequest.Builder()
                    .withHttpProtocol(OblenoAdRequest.HttpProtocol.HTTPS)
                    .withServer(obleNoServer!!)
                    .withZones(zones.toSet())
            if (companionId != null)
                builder.withCompanionZones(companionId.toString())
            // The request arrives through a callback, so adManager is not set when init returns.
            builder.build{ request: OblenoAdRequest? -> requestAdsConnection(request) }
        }
    }


    private fun requestAdsConnection(request: OblenoAdRequest?){
        val oblenoConnection = AdRequestConnection(request!!)
        oblenoConnection.requestAds { manager: AdManager?, error: Error? -> onAdManagerCreated(manager, error) }
    }

    private fun onAdManagerCreated(adManager: AdManager?, error: Error?) {
        // The manager is stored even when null, so a later play ends at once through finishAd.
        this.adManager = adManager
        if (adManager != null) {
            // modifying ad manager settings with cache and asset quality
            adManager.adManagerSettings = AdManagerSettings.Builder()
                .adPlayerInstance(this.adPlayer)
                .addCachePolicy(CachePolicy.ASSETS)
                .assetQuality(AssetQuality.MEDIUM)
                .enqueueEnabled(false)
                .build()
            // add listener to ad manager for further events
            adManager.listener = this
        } else {
            Timber.e(error.toString())
        }
    }

    /**
     * Ends the ad like a normal finish but calls onOblenoError instead of onOblenoFinished.
     */
    override fun onEventErrorReceived(adManager: AdManager, data: AdData?, error: Error) {
        Timber.e("Obleno: Error received")
        listener?.onOblenoError()
        EventBus.getDefault().post(
            SetAdEvent(
                trackId,
                TrackListItem.TrackType.OBLENO,
                BALAdStatus.ENDED
            )
        )
    }

    override fun onEventReceived(adManager: AdManager, event: AdEvent) {
        Timber.v("Obleno: ${event.type.value}")
        when (event.type) {
            AdEvent.Type.State.ReadyForPlay -> {
                // Runs on the main thread; after 400 ms, a duration of 0.0 (for example a null
                // duration) calls finishAd instead of play.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(400)
                    if (duration() > 0.0) {
                        oblenoReady = true
                        adManager.play()
                        listener?.onOblenoReadyForPlay()
                        updateNotificationPlayer()
                        // This is false when the event carries no ad or the ad has no companion.
                        companionShow = event.ad?.hasCompanion ?: false
                        EventBus.getDefault().post(
                            SetAdEvent(
                                trackId,
                                TrackListItem.TrackType.OBLENO,
                                BALAdStatus.READY
                            )
                        )
                    } else {
                        finishAd()
                    }
                }
            }
            AdEvent.Type.State.DidFinishPlaying -> {
                finishAd()
            }
            AdEvent.Type.State.AllAdsCompleted -> {
                // release keeps the server and zones, so init can fetch a new AdManager with the
                // stored context.
                release()
                init(context)
            }
            else -> {}
        }
    }

    fun pause() {
        adPlayer.pause()
        adManager?.pause()
    }

    /**
     * The trackId and listener stored here are used by every event until clear resets them.
     */
    fun play(trackId: Int, listener: OnOblenoEventListener) {
        if (isOblenoEnabled()) {
            this.trackId = trackId
            this.listener = listener
            if (adManager != null)
                adManager!!.prepare()
            else
                finishAd()
        }
    }

    /**
     * clear runs first so playback pauses before the player is released; an SDK cleanup failure is
     * only logged.
     */
    fun release() {
        if (isOblenoEnabled()) {
            clear()
            if (this::adPlayer.isInitialized) {
                adPlayer.player.release()
                adPlayer.cleanup()
            }
            try {
                OblenoSDK.cleanup()
            } catch (e: Exception) {
                Timber.e(e)
            }
            adManager = null
        }
    }

    fun resume() {
        adManager?.resume()
    }

    fun setupNotificationManager(notificationId: Int, context: Context, token: MediaSessionCompat.Token, listener: PlayerNotificationManager.NotificationListener?) {
        // Only the first call creates a manager; later calls are ignored until clear nulls it.
        if (notificationManager == null)
            notificationManager = OblenoNotificationManager(notificationId, context, token, listener)
    }

    public interface  OnOblenoEventListener {
        fun onOblenoReadyForPlay()
        fun onOblenoFinished()
        fun onOblenoError()
    }
}
