package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.inmobi.ads.InMobiNative
import timber.log.Timber

/**
 * Loads an ad via the InMobi SDK for the given ad spot.
 *
 * @param adProviderId The provider ad ID (InMobi placement ID)
 * @param placementId The placement identifier for logging
 * @param activity The activity context for ad loading
 * @param onVideoCompleted Optional callback invoked when video playback completes
 * @param callback Callback invoked with load result
 */
internal suspend fun InMobiNativeAdView.loadAdViaProvider(
    adProviderId: String,
    placementId: String,
    activity: Activity,
    onVideoCompleted: (() -> Unit)?,
    callback: (InMobiNative, AdResult) -> Unit
) {
    try {
        // InMobi placement IDs are numeric; a non-numeric ID such as "abc" parses to null and is
        // rejected.
        val placement = adProviderId.toLongOrNull()
        if (placement == null) {
            Timber.e("[INMOBI_VIEW] Invalid placement ID: $adProviderId")
            resetAd()
            // On an invalid ID the callback is never invoked, so callers get no result for this
            // load.
            return
        }

        Timber.d("[INMOBI_VIEW] Loading ad with placement ID: $placement for: $placementId")

        // Create native ad with event listener
        nativeAd = InMobiNative(
            activity,
            placement,
            InMobiNativeAdEventListener(placementId, this, activity, callback)
        )

        // Attach video completion listener if provided
        onVideoCompleted?.let { listener ->
            nativeAd?.setVideoEventListener(InMobiVideoEventListener(listener))
        }

        // The load result arrives later through the listener, not from this call.
        nativeAd?.load()
    } catch (e: Exception) {
        Timber.e(e, "[INMOBI_VIEW] Exception loading ad for: $placementId")
        // A thrown exception only resets the view; the callback is not invoked, so callers get no
        // result.
        resetAd()
    }
}
