package com.talvafen.panther.sdk.feature.ads

import android.content.Context
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.provider.inmobi.InMobiAdsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Initializes [AdsManager] and [InMobiAdsProvider].
 *
 * • [onComplete] is always posted to the main thread via [withContext].
 * • On init failure we still call [onComplete] so the app continues without ads.
 */
internal suspend fun initializeInMobiAds(context: Context, onComplete: () -> Unit) {
    try {
        Timber.d("[NEW_ARCH] Initializing AdsManager with InMobi support...")
        AdsManager.initialize()

        when (val result = InMobiAdsProvider.initialize(context)) {
            is AdResult.Success -> {
                Timber.d("[NEW_ARCH] InMobi provider initialized successfully")
                // The preload is launched in a scope on Main; the launched coroutine inherits that
                // dispatcher.
                CoroutineScope(Dispatchers.Main).launchRewardedPreload(context)
            }
            else -> {
                Timber.w("[NEW_ARCH] InMobi provider initialization failed: $result")
            }
        }

        // Reached whether or not the InMobi provider initialized, so startup continues without
        // ads.
        completeOnMainThread(onComplete)
    } catch (e: Exception) {
        Timber.e(e, "[NEW_ARCH] Exception during AdsManager initialization")
        // If onComplete itself throws on the success path, it is caught here and onComplete runs a
        // second time.
        completeOnMainThreadAfterFailure(onComplete)
    }
}
