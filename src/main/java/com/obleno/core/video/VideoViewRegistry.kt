/*
 * Keeps a per-view registry, keyed by an integer video view id, that links ad video models to ad
 * players so that either one can show up first. Module events from the ad manager record players,
 * base managers, ad data and play states, and pass each change on to whatever model is registered
 * for that id. A model registered later is synced from these stored values. Player size callbacks
 * are routed back to a model by matching the player's instance id, and all state lives in this
 * singleton's maps until cleanup empties them.
 */
package com.obleno.core.video

import androidx.annotation.VisibleForTesting
import com.ad.core.ProxyPlayer
import com.ad.core.ProxyPlayerOutEventListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.Ad
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent
import com.ad.core.video.AdVideoPlayState
import com.ad.core.video.internal.AdVideoModel
import com.obleno.common.video.AdVideoState
import java.lang.ref.WeakReference

internal object VideoViewRegistry : ModuleConnector, ProxyPlayerOutEventListener {
    private val videoModels = mutableMapOf<Int, AdVideoModel>() // <videoViewId, model>
    /**
     * Players are held weakly, so every lookup calls get() and skips the player call once the
     * player has been collected.
     */
    private val adPlayers = mutableMapOf<Int, WeakReference<ProxyPlayer>>() // <videoViewId, player>

    /**
     * Values are nullable because finishing events store null here instead of removing the key.
     */
    private val adData = mutableMapOf<Int, AdDataForModules?>() // <videoViewId, ad data>
    private val adBaseManagers = mutableMapOf<Int, AdBaseManagerForModules?>() // <videoViewId, ad base manager>
    private val playStates = mutableMapOf<Int, AdVideoPlayState>() // <videoViewId, play state>

    /**
     * Replaces any model already registered for the id. The stored state is copied only into a
     * model whose adData is still null, so a model that already holds data keeps it.
     */
    internal fun registerVideoModel(videoViewId: Int, adVideoModel: AdVideoModel) {
        videoModels[videoViewId] = adVideoModel

        // Attach to player
        attachSurface(videoViewId, adVideoModel)

        // Sync existing data
        if (adVideoModel.adData == null) {
            val ad = adData[videoViewId]
            adVideoModel.adData = ad
            adVideoModel.changeVideoClickThrough(ad?.videoClickThroughUrlString)

            // With no stored ad for the id, the model gets a size of 0 by 0 and, below, the IDLE
            // state.
            val width = ad?.width ?: 0
            val height = ad?.height ?: 0
            adVideoModel.onVideoSizeChanged(width, height)

            adVideoModel.onVideoPlayStateChanged(playStates[videoViewId] ?: AdVideoPlayState.IDLE)
        }

        // The base manager is copied only when the model lacks one and a non-null manager is
        // stored for the id.
        if (adVideoModel.adBaseManager == null) {
            adBaseManagers[videoViewId]?.apply {
                adVideoModel.adBaseManager = this
            }
        }
    }

    /**
     * Detaching must come before removal, because detachSurface finds the surface through the
     * model still in videoModels.
     */
    internal fun unregisterVideoModel(videoViewId: Int) {
        detachSurface(videoViewId)
        videoModels.remove(videoViewId)
    }

    internal fun attachSurface(videoViewId: Int, adVideoModel: AdVideoModel) {
        val adPlayer = adPlayers[videoViewId]?.get()
        // If the model has no surface yet, the method returns before touching the player. A later
        // call, or DidStartPlaying, sets the surface.
        val surface = adVideoModel.surface ?: return // Will be connected later

        adPlayer?.addListener(this)
        adPlayer?.setVideoSurface(surface)
    }

    internal fun detachSurface(videoViewId: Int) {
        val surface = videoModels[videoViewId]?.surface ?: return
        val adPlayer = adPlayers[videoViewId]?.get()
        adPlayer?.clearVideoSurface(surface)
        adPlayer?.removeListener(this)
    }

    internal fun didChangedVideoState(videoViewId: Int, videoState: AdVideoState) {
        adPlayers[videoViewId]?.get()?.setVideoState(videoState)
    }

    /**
     * Only forgets the mappings. It makes no calls on players, so any surfaces and listeners
     * already set on them stay as they are.
     */
    internal fun cleanup() {
        videoModels.clear()
        adPlayers.clear()
        adData.clear()
        adBaseManagers.clear()
        playStates.clear()
    }

    override fun onEventReceived(event: ModuleEvent) {
        // A failed cast, including a null ad, gives null here, and the VIDEO-only notices below
        // are then skipped.
        val adDataImpl = try {
            event.ad as AdDataImpl
        } catch (exception: Exception) {
            null
        }
        when (event.type) {
            AdEvent.Type.State.FirstAdWillInitialize -> {
                // Every branch returns early when the manager has no video view id. The manager is
                // stored even when no model exists yet, so registerVideoModel can hand it over
                // later.
                val videoViewId = event.adBaseManagerForModules.videoViewId?.toInt() ?: return

                adBaseManagers[videoViewId] = event.adBaseManagerForModules
                videoModels[videoViewId]?.apply {
                    adBaseManager = event.adBaseManagerForModules
                }

                // Connect to players and sync the video view
                val adPlayer = event.adBaseManagerForModules.player
                adPlayer?.apply {
                    adPlayers[videoViewId] = WeakReference(this)
                    addListener(this@VideoViewRegistry)

                    // Pushes the registered model's current video state to the newly known player.
                    videoModels[videoViewId]?.apply {
                        adPlayer.setVideoState(videoState)
                    }
                }
            }
            AdEvent.Type.State.Initialized -> {
                val videoViewId = event.adBaseManagerForModules.videoViewId?.toInt() ?: return

                // Notify idle
                playStates[videoViewId] = AdVideoPlayState.IDLE
                // The !! cannot fail, because the state was assigned on the line above.
                videoModels[videoViewId]?.onVideoPlayStateChanged(playStates[videoViewId]!!)
            }
            AdEvent.Type.State.AllAdsCompleted -> {
                val videoViewId = event.adBaseManagerForModules.videoViewId?.toInt() ?: return

                // Unhooks the player and drops its mapping, so later size callbacks from it match
                // no view. The base manager entry is kept as null instead of being removed.
                event.adBaseManagerForModules.player?.apply {
                    setVideoState(null)
                    removeListener(this@VideoViewRegistry)
                }

                adPlayers.remove(videoViewId)

                adBaseManagers[videoViewId] = null
                videoModels[videoViewId]?.apply {
                    adBaseManager = null
                }
            }
            AdEvent.Type.State.DidStartPlaying -> {
                val videoViewId = event.adBaseManagerForModules.videoViewId?.toInt() ?: return

                // Ad data is stored before the model lookup, so a model registered during playback
                // still receives it.
                adData[videoViewId] = event.ad

                // Notify playing
                playStates[videoViewId] = AdVideoPlayState.PLAYING
                videoModels[videoViewId]?.apply {
                    // The surface is set again on every start, because DidFinishPlaying clears it
                    // from the player.
                    surface?.apply {
                        adPlayers[videoViewId]?.get()?.setVideoSurface(this)
                    }

                    adData = event.ad
                    // The PLAYING state and the ad data are recorded for every ad type. The
                    // click-through, start and state notices go out only for VIDEO ads.
                    if (adDataImpl?.adType == Ad.AdType.VIDEO) {
                        changeVideoClickThrough(event.ad?.videoClickThroughUrlString)
                        onVideoStarted()
                        onVideoPlayStateChanged(playStates[videoViewId]!!)
                    }
                }
            }
            AdEvent.Type.State.DidFinishPlaying -> {
                val videoViewId = event.adBaseManagerForModules.videoViewId?.toInt() ?: return

                adData[videoViewId] = null

                // Notify idle
                playStates[videoViewId] = AdVideoPlayState.IDLE
                videoModels[videoViewId]?.apply {
                    changeVideoClickThrough(null)
                    adData = null

                    surface?.apply {
                        adPlayers[videoViewId]?.get()?.clearVideoSurface(this)
                    }

                    // For ads that are not VIDEO, the model still loses its data, click-through
                    // and surface, but gets no end or state notice.
                    if (adDataImpl?.adType == Ad.AdType.VIDEO) {
                        onVideoEnded()
                        onVideoPlayStateChanged(playStates[videoViewId]!!)
                    }
                }
            }
            AdEvent.Type.State.WillStartBuffering -> {
                val videoViewId = event.adBaseManagerForModules.videoViewId?.toInt() ?: return

                // Notify buffering
                playStates[videoViewId] = AdVideoPlayState.BUFFERING
                // Buffering notices go to the model whatever the ad type, unlike start and finish.
                videoModels[videoViewId]?.apply {
                    onVideoBufferingStart()
                    onVideoPlayStateChanged(playStates[videoViewId]!!)
                }
            }
            AdEvent.Type.State.DidFinishBuffering -> {
                val videoViewId = event.adBaseManagerForModules.videoViewId?.toInt() ?: return

                // Notify idle
                playStates[videoViewId] = AdVideoPlayState.IDLE
                videoModels[videoViewId]?.apply {
                    onVideoBufferingEnd()
                    onVideoPlayStateChanged(playStates[videoViewId]!!)
                }
            }
            else -> { }
        }
    }

    override fun onVideoSizeChanged(playerId: String, width: Int, height: Int) {
        // Scans the players in key order and takes the first whose instance id matches. Collected
        // players give null and never match, and an unknown player id is ignored.
        val videoViewId = adPlayers.keys.firstOrNull { adPlayers[it]?.get()?.instanceId == playerId } ?: return
        videoModels[videoViewId]?.onVideoSizeChanged(width, height)
    }

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {

    }

    /**
     * These accessors return the live mutable maps, so tests can read and change the registry
     * state directly.
     */
    @VisibleForTesting
    internal val videoViewIdToVideoModelMapping get() = videoModels

    @VisibleForTesting
    internal val videoViewIdToAdPlayerMapping get() = adPlayers

    @VisibleForTesting
    internal val videoViewIdToAdData get() = adData

    @VisibleForTesting
    internal val videoViewIdToAdBaseManager get() = adBaseManagers

    @VisibleForTesting
    internal val videoViewIdPlayState get() = playStates
}
