package com.talvafen.panther.sdk.feature.ads

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Manages ad-related logic and orchestrates pre-roll ads across the configured providers.
 */
object AdsManager {
    
    // =========================================================================
    // PUBLIC API: Asynchronous Pre-roll (loads first, then plays ad)
    // =========================================================================
    
    /**
     * Shows a pre-roll ad asynchronously:
     *
     * 1. Pre-loads the ad first (without showing)
     * 2. Once loaded, hands the player controller over before the ad is shown
     * 3. Shows the preloaded ad
     * 4. Resumes the player if it was paused or no ad could be shown
     *
     * Usage:
     * ```kotlin
     * // Get your PreRollPlayerController (returned from your player setup)
     * val controller: PreRollPlayerController = yourPlayerSetup.getPreRollController()
     *
     * // Show the ad asynchronously
     * AdsManager.showPreRollAdAsync(activity, controller)
     * ```
     *
     * @param activity Activity context
     * @param playerController Controller that manages player state (pause/resume/clear)
     */
    suspend fun showPreRollAdAsync(
        activity: Activity,
        playerController: PreRollPlayerController
    ) {
        // Set once the player has been prepared for the ad on the main thread
        val playerPaused = Ref.BooleanRef()
        // Becomes true only when an ad was both preloaded and shown; it decides whether playback
        // must be resumed after the chain.
        var preRollCompleted = false
        
        try {
            val providers = AdsConfigRepository.getPreRollConfigWithFallbacks()
            
            // With no providers the player is never touched and the in-progress flag is never set.
            if (providers.isEmpty()) {
                Timber.d("[ASYNC_PREROLL] No pre-roll providers configured - playback continues")
                return
            }
            
            preRollInProgress = true
            
            val providerNames = providers.map { it.provider }
            Timber.d("[ASYNC_PREROLL] Pre-roll fallback chain: $providerNames")
            
            // Starts as NotEligible so an empty or fully skipped chain still has a defined last
            // result.
            var lastResult: AdResult = AdResult.NotEligible
            
            // Try each provider in sequence
            for ((index, config) in providers.withIndex()) {
                // Providers without an implementation are skipped rather than ending the chain, so
                // later fallbacks still get a chance.
                val provider = getProviderForType(config.provider)
                if (provider == null) {
                    Timber.w("[ASYNC_PREROLL] No provider implementation for: ${config.provider}, skipping")
                    continue
                }
                
                Timber.d("[ASYNC_PREROLL] Trying provider ${index + 1}/${providers.size}: ${config.provider}")
                
                // Phase 1: Preload the ad
                val preloadResult = provider.preloadPreRollAd(activity, config)
                
                when (preloadResult) {
                    is AdResult.Success -> {
                        Timber.d("[ASYNC_PREROLL] ✅ Pre-roll preloaded successfully with ${config.provider}")
                        
                        // Prepare the player before showing the ad, only once
                        if (!playerPaused.element) {
                            // Player preparation touches UI state, so it runs on the main thread
                            // even though preloading may not.
                            withContext(Dispatchers.Main) {
                                onPreRollPreloaded(playerController, playerPaused)
                            }
                        }
                        
                        // Phase 2: Show the ad (which should now be preloaded)
                        lastResult = provider.showPreRollAd(activity, config)
                        
                        when (lastResult) {
                            is AdResult.Success -> {
                                Timber.d("[ASYNC_PREROLL] ✅ Pre-roll shown successfully with ${config.provider}")
                                // Tracking is reset only after an ad was actually shown, not after
                                // a mere preload.
                                com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository.resetPreRollTracking()
                                
                                preRollCompleted = true
                                
                                break  // Success - exit the loop
                            }
                            else -> {
                                // A failed show falls through to the next provider; the player
                                // stays paused until the chain ends.
                                Timber.w("[ASYNC_PREROLL] ⚠️ Preload succeeded but show failed: $lastResult")
                            }
                        }
                    }
                    
                    is AdResult.NotEligible -> {
                        Timber.d("[ASYNC_PREROLL] ⏭️ Pre-roll NotEligible with ${config.provider}, trying next")
                    }
                    
                    is AdResult.Failed -> {
                        Timber.d("[ASYNC_PREROLL] ❌ Pre-roll Failed with ${config.provider}: $preloadResult, trying next")
                    }
                    
                    is AdResult.NotSupported -> {
                        Timber.d("[ASYNC_PREROLL] ⏭️ Pre-roll NotSupported with ${config.provider}, trying next")
                    }
                }
            }
            
            if (!preRollCompleted) {
                Timber.d("[ASYNC_PREROLL] No ads loaded from fallback chain - will resume playback")
            }
            
            // Cleared before resuming so the player is not treated as mid pre-roll once playback
            // restarts.
            preRollInProgress = false
            
            // Resume playback once after the fallback chain completes:
            // when the player was paused for an ad, or when no ad was shown
            if (playerPaused.element || !preRollCompleted) {
                withContext(Dispatchers.Main) {
                    resumePlayback(playerController)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "[ASYNC_PREROLL] Exception during async pre-roll - playback continues")
            preRollInProgress = false
            // On an exception, playback is resumed only if the player had been paused for an ad; a
            // player never paused is left alone.
            if (playerPaused.element) {
                withContext(Dispatchers.Main) {
                    resumePlaybackOnError(playerController)
                }
            }
        }
    }
}
