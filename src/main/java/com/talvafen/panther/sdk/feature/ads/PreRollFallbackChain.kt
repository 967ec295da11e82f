package com.talvafen.panther.sdk.feature.ads

import android.app.Activity

import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository

import timber.log.Timber

/**
 * Show pre-roll ads with fallback chain support.
 *
 * Tries each provider in priority order until one succeeds.
 * If all providers fail/skip, calls onComplete to continue playback.
 */
suspend fun AdsManager.showPreRollFallbackChain(
    activity: Activity,
    onComplete: (Boolean) -> Unit
) {
    // Any exception from config lookup or a provider ends in this catch, so playback always
    // continues with onComplete(true).
    var completed = false
    try {
        // Get pre-roll config with fallbacks
        val configs = AdsConfigRepository.getPreRollConfigWithFallbacks()

        // With no providers the in-progress flag is never set, so there is nothing to clear before
        // returning.
        if (configs.isEmpty()) {
            Timber.d("[PLACEMENT] No pre-roll providers configured - continuing playback")
            onComplete(true)
            return
        }

        // Set flag to indicate pre-roll is in progress
        preRollInProgress = true

        Timber.d("[PLACEMENT] Pre-roll fallback chain: ${configs.map { it.provider }}")

        try {
            var adShown = false
            // Only read for tracking; the chain's outcome is carried by adShown, and onComplete
            // receives true either way.
            var lastResult: AdResult = AdResult.NotEligible

            // Try each provider in order until one succeeds
            for ((index, config) in configs.withIndex()) {
                // A configured provider with no implementation is skipped like a failed one, so an
                // empty registry still reaches the finally block.
                val provider = preRollProviderFor(config.provider)

                if (provider == null) {
                    Timber.w("[PLACEMENT] No provider implementation for: ${config.provider}, skipping")
                    continue
                }

                Timber.d("[PLACEMENT] Trying provider ${index + 1}/${configs.size}: ${config.provider}")

                // The providers are tried one after another, never in parallel, so at most one
                // pre-roll is shown per chain.
                val result = provider.showPreRollAd(activity, config)

                lastResult = result

                // Only Success stops the loop; NotEligible, Failed and NotSupported all fall
                // through to the next provider in priority order.
                when (result) {
                    is AdResult.Success -> {
                        Timber.d("[PLACEMENT] ✅ Pre-roll SUCCESS with ${config.provider}")
                        adShown = true
                        break // Stop trying more providers
                    }
                    is AdResult.NotEligible -> {
                        Timber.d("[PLACEMENT] ⏭️ Pre-roll NotEligible with ${config.provider}, trying next")
                        // Continue to next provider
                    }
                    is AdResult.Failed -> {
                        Timber.d("[PLACEMENT] ❌ Pre-roll Failed with ${config.provider}: $result, trying next")
                        // Continue to next provider
                    }
                    is AdResult.NotSupported -> {
                        Timber.d("[PLACEMENT] ⏭️ Pre-roll NotSupported with ${config.provider}, trying next")
                        // Continue to next provider
                    }
                }
            }

            if (!adShown) {
                Timber.d("[PLACEMENT] No ads shown from fallback chain - continuing playback")
            }
        } finally {
            // Ensure flag is cleared and playback continues even on exception
            preRollInProgress = false

            // The argument is always true, whether or not an ad was shown.
            completed = true
            onComplete(true)
        }
    } catch (e: Exception) {
        Timber.e(e, "[PLACEMENT] Exception during pre-roll fallback chain - continuing playback")
        preRollInProgress = false
        if (!completed) onComplete(true)
    }
}
