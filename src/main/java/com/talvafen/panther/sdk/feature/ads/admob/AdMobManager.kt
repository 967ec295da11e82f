/*
 * Loads and shows Google Mobile Ads formats (app-open, interstitial, rewarded and native) from one
 * singleton, keeping each loaded ad in a field until it is replaced or cleared. Each load method
 * starts an asynchronous request whose callback stores the ad or discards it, and each show method
 * reads that field, so a load must have completed before the matching show does anything. The
 * app-open path is the most involved: showAppOpenAd attaches a full-screen callback, starts a
 * fresh load, then either shows at once or lets BALAppodealManager.showAdsOrSkip decide, reporting
 * clicks and displays through trackAdEvent. showFullScreenNativeAd opens a NativeAdMobDialog.
 */
package com.talvafen.panther.sdk.feature.ads.admob

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.feature.ads.NativeAdMobDialog
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import com.talvafen.panther.sdk.managers.BALAppodealManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import timber.log.Timber

object AdMobManager {

    /**
     * With rewardedAd null, because no load finished or the last one failed, nothing is shown. The
     * listener passes the granted item to onUserEarnedReward.
     */
    fun showRewardedAd(activity: Activity) {
        rewardedAd?.show(activity) {
            onUserEarnedReward(it)
        }
    }

    private fun onUserEarnedReward(rewardItem: RewardItem) {
        rewardItem.amount
        rewardItem.type
    }

    val TAG = "AdMobAds"

    var appOpenAd: AppOpenAd? = null
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Kept private, so it is only set by loadRewardedAd's callback and only read by
     * showRewardedAd.
     */
    private var rewardedAd: RewardedAd? = null
    var nativeAd: NativeAd? = null

    /**
     * A failed load also drops any interstitial kept from an earlier load, so showInterstitialAd
     * does nothing until a later load succeeds.
     */
    fun loadInterstitialAd(activity: Activity) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
            }
        )
    }

    /**
     * Follows the same store-or-clear rule as loadInterstitialAd, using rewardedAd.
     */
    fun loadRewardedAd(activity: Activity) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            activity,
            "YOUR_REWARDED_AD_UNIT_ID",
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                }
            }
        )
    }

    /**
     * Unlike the other loaders, a failure here is only logged, and nativeAd keeps whatever ad an
     * earlier load stored.
     */
    fun loadNativeAd(activity: Activity) {
        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.e(TAG, adError)
            }
        }

        // Video starts with sound, custom controls are requested, and media uses the portrait
        // aspect ratio.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(false)
            .setCustomControlsRequested(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
            .setVideoOptions(videoOptions)
            .build()

        // Each ad the loader delivers goes to onNativeAdLoaded, which overwrites nativeAd.
        val adLoader = AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID")
            .forNativeAd { onNativeAdLoaded(it) }
            .withAdListener(adListener)
            .withNativeAdOptions(adOptions)
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun onNativeAdLoaded(ad: NativeAd) {
        nativeAd = ad
    }

    /**
     * Placement key that showAppOpenAd passes to showAdsOrSkip.
     */
    const val ADMOB_APP_START = "admob_app_start"

    /**
     * onFinish runs on both success and failure, so the caller can always continue, with or
     * without an ad in appOpenAd.
     */
    fun loadAppOpenAd(activity: Activity, onFinish: () -> Unit) {
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            activity,
            BALPlayer.appStartUnitID,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    onFinish()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.tag(TAG).d(loadAdError.message)
                    onFinish()
                }
            }
        )
    }

    fun showAppOpenAd(activity: Activity, directShow: Boolean = false, onFinish: () -> Unit) {
        // Captures the current ad so the callbacks and the deferred show act on this instance,
        // even if the reload below replaces appOpenAd.
        val shownAd = appOpenAd
        shownAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Timber.tag(TAG).d("Ad dismissed fullscreen content.")
                // Identity check: the field is cleared only if it still holds the ad that was
                // shown. A newer ad loaded in the meantime, for example by the reload below, is
                // kept for the next call.
                if (appOpenAd === shownAd) {
                    appOpenAd = null
                }
                onFinish()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                Timber.tag(TAG).d(adError.message)
                // A failed show still lets the caller continue, but appOpenAd keeps the ad.
                onFinish()
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.

                Timber.tag(TAG).d("Ad showed fullscreen content.")
            }

            override fun onAdClicked() {
                super.onAdClicked()
                trackAdEvent(activity, AdAnalyticsEventManager.EventType.AD_CLICKED)
            }

        }
        // Starts a fresh load with a no-op onFinish. Its result arrives through the callback, so
        // the null check below reads what an earlier load stored.
        loadAppOpenAd(activity = activity, onFinish = {})
        // With no ad, onFinish runs right away and no callback was attached, since shownAd is null
        // too.
        if (appOpenAd == null) {
            onFinish()
        } else {
            // directShow skips the manager and shows at once. At this point appOpenAd still holds
            // the instance captured in shownAd.
            if (directShow) {
                trackAdEvent(activity, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
                appOpenAd?.show(activity)
            } else {
                // showAdsOrSkip, for the APPSTART type, chooses between continuing through
                // invokeCallback(onFinish) and the show action. The show action logs AD_DISPLAYED
                // before showing the captured ad.
                BALAppodealManager.showAdsOrSkip(
                        activity,
                        ADMOB_APP_START,
                        { invokeCallback(onFinish) },
                        {
                            trackAdEvent(activity, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
                            shownAd?.show(activity)
                        },
                        BALAppodealManager.AdsType.APPSTART
                )
            }
        }
    }

    private fun invokeCallback(function: () -> Unit) {
        function()
    }

    /**
     * Logs the display before showing, in the same order as the direct path.
     */
    private fun showAppOpenAdIfLoaded(activity: Activity) {
        trackAdEvent(activity, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
        appOpenAd?.show(activity)
    }

    /**
     * Each event is reported as an AdMob app-open ad at the app-start placement, whatever the
     * event type. The screen name is the activity's simple class name.
     */
    fun trackAdEvent(activity: Activity, eventType: AdAnalyticsEventManager.EventType) {
        AdAnalyticsEventManager.launchAnalyticsEvent(
                eventType = eventType,
                AdAnalyticsEventManager.AdType.APPOPENAD,
                adProvider = AdAnalyticsEventManager.AdProvider.ADMOB,
                adPlacement = AdAnalyticsEventManager.AdPlacement.APP_START,
                placementId = OwnAdsManager.appStartPlacementId,
                screenName = activity::class.simpleName
        )
    }

    /**
     * The callback is attached before show. Dismissal clears mInterstitialAd, so another
     * loadInterstitialAd is needed before the next show.
     */
    fun showInterstitialAd(activity: Activity) {
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                mInterstitialAd = null
            }

            override fun onAdImpression() {
                // Called when an impression is recorded for an ad.
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown.
            }
        }

        mInterstitialAd?.show(activity)
    }

    fun showFullScreenNativeAd(activity: Activity) {
        val nativeAdDialog = NativeAdMobDialog()
        // The activity must be a FragmentActivity, or the cast throws ClassCastException.
        nativeAdDialog.show((activity as FragmentActivity).supportFragmentManager, "NativeAd")
    }
}
