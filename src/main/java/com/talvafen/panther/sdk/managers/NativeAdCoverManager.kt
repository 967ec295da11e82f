/*
 * Shared state for the player cover cycle: two handlers, the registered runnables, the current
 * cover ad and the phase flag used by both runnables. resumeHandler schedules the runnables,
 * stopHandler removes them and resets the count, and destroyHandler also drops them, so resume
 * does nothing until new ones are set.
 */
package com.talvafen.panther.sdk.managers

import android.os.Handler
import android.os.Looper
import com.appodeal.ads.NativeAd
import com.talvafen.panther.sdk.databinding.FragmentFullScreenPlayerBinding
import timber.log.Timber

object NativeAdCoverManager {

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Handler() with no Looper binds to the looper of the thread that first touches this object,
     * so that thread must have one.
     */
    val timerHandler = Handler()
    private var timerRunnable: Runnable? = null
    var coverRunnable: Runnable? = null
    var timerCount = 0L
    private var handlerActive = false
    var isShowingCover = true
    var coverNativeAd: NativeAd? = null

    fun fetchCoverAd() {
        coverNativeAd = BALAppodealManager.getNativeAd()
        Timber.e("Track cover handler fetching ads")
    }

    fun destroyHandler() {
        stopHandler()
        timerRunnable = null
        coverRunnable = null
    }

    fun resumeHandler() {
        // handlerActive stops a second resume from posting again; it is set only when
        // coverRunnable exists.
        if (!handlerActive) {
            timerRunnable?.let {
                timerHandler.postDelayed(it, 1000)
            }
            coverRunnable?.let {
                handlerActive = true
                mainHandler.postDelayed(
                    it,
                    BALAppodealManager.appodealConfig.initialCoverDelay
                )
            }
        }
        Timber.e("Track cover resume cover")
    }

    fun stopHandler() {
        handlerActive = false
        timerCount = 0L
        timerRunnable?.let { timerHandler.removeCallbacks(it) }
        coverRunnable?.let { mainHandler.removeCallbacks(it) }
        Timber.e("Track cover handler stopped")
    }

    fun showCoverOrAds(binding: FragmentFullScreenPlayerBinding) {
    }
}
