/*
 * Switches the full-screen player between the track pager and a native ad cover, and reposts
 * itself on the shared main handler on every run. NativeAdCoverManager.isShowingCover picks the
 * phase. When it is set, the prefetched ad is bound and, if that works, the ad replaces the pager.
 * When it is clear, the pager comes back and the next ad is prefetched. Each completed switch
 * resets the manager's timerCount.
 */
package com.talvafen.panther.sdk.managers

import com.talvafen.panther.sdk.databinding.FragmentFullScreenPlayerBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.visible
import timber.log.Timber

class CoverAdRunnable(val binding: FragmentFullScreenPlayerBinding) : Runnable {
    override fun run() {
        Timber.e("mantaps cover ---")
        if (NativeAdCoverManager.isShowingCover) {
            Timber.e("Track cover handler showing ads is video : ${NativeAdCoverManager.coverNativeAd?.containsVideo()}")
            binding.nativeAdView.setNativeAd(
                binding.root.context,
                "fullscreen_cover_native_ad",
                NativeAdCoverManager.coverNativeAd
            ) { showAds ->
                if (showAds) {
                    binding.tracksListPager.invisible()
                    binding.nativeAdView.visible()
                    binding.nativeAdView.hideTitle()

                    // Video ads stay up for adVideoDisplayTime and image ads for adDisplayTime; a
                    // null ad counts as an image.
                    val delay =
                        if (NativeAdCoverManager.coverNativeAd?.containsVideo() == true) BALAppodealManager.appodealConfig.adVideoDisplayTime
                        else
                            BALAppodealManager.appodealConfig.adDisplayTime
                    NativeAdCoverManager.mainHandler.postDelayed(this, delay)
                    // Flipping the flag to false makes the next run bring the pager back.
                    NativeAdCoverManager.isShowingCover = !NativeAdCoverManager.isShowingCover
                    NativeAdCoverManager.timerCount = 0
                    Timber.e("Track cover handler showing ads $showAds")
                } else {
                    // The flag is not flipped here, so after fetching a new ad the next run tries
                    // the ad phase again after songCoverDisplayTime.
                    Timber.e("Track cover no ads so retry")
                    NativeAdCoverManager.fetchCoverAd()
                    NativeAdCoverManager.mainHandler.postDelayed(
                        this,
                        BALAppodealManager.appodealConfig.songCoverDisplayTime
                    )
                }
            }
        } else {
            binding.tracksListPager.visible()
            Timber.e("Track cover handler showing cover")
            NativeAdCoverManager.fetchCoverAd()
            // The ad view is unregistered before it is hidden; the next ad attempt then waits
            // songCoverDisplayTime.
            binding.nativeAdView.unregisterViewForInteraction()
            binding.nativeAdView.gone()
            NativeAdCoverManager.mainHandler.postDelayed(this, BALAppodealManager.appodealConfig.songCoverDisplayTime)
            NativeAdCoverManager.timerCount = 0
            NativeAdCoverManager.isShowingCover = !NativeAdCoverManager.isShowingCover
        }
        Timber.e("Track cover handler called")
    }

}
