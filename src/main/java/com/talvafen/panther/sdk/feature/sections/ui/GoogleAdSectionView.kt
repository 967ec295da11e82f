package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.api.pojo.response.timeline.SectionConfig
import com.talvafen.panther.sdk.commons.managers.ads.BALGoogleAdManager
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.databinding.ViewSectionGoogleAdBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import timber.log.Timber

class GoogleAdSectionView(context: Context) : BALSectionsView(context) {
    private var binding = ViewSectionGoogleAdBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A fixed id lets later setup calls find the ad view already in the container.
     */
    private val adViewId = 9999
    private val adManager = BALGoogleAdManager.getInstance()

    override fun setup(section: Section) {
        super.setup(section)

        // Check if about to add new section and we already have an ad
        val adView = binding.gAdViewContainer.findViewById<AdManagerAdView>(adViewId)

        // An ad is built only when none exists yet. Later setup calls keep the existing ad even if
        // the section config differs.
        if (adView == null) {
            if (hasValidAdConfig(section.config)) {
                section.config?.let {
                    // The !! assertions here and below rely on hasValidAdConfig having checked
                    // adSize and adUnitId.
                    val adView: AdManagerAdView =
                        adManager.buildAdViewSize(context, arrayOf(adManager.setupGAdSize(it.adSize!!)))
                            .apply {
                                id = adViewId
                            }
                    adView.adUnitId = it.adUnitId!!
                    val adRequest = adManager.buildAdRequest()
                    adView.loadAd(adRequest)
                    binding.gAdViewContainer.addView(adView)
                    adView.setAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            // Code to be executed when the user clicks on an ad.
                            Timber.v("Google Ad - Clicked")
                        }

                        override fun onAdClosed() {
                            // Code to be executed when the user is about to return
                            // to the app after tapping on an ad.
                            Timber.v("Google Ad - Closed")
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // Code to be executed when an ad request fails.
                            Timber.e("Google ad error ${adError.message}")
                            // A failed load hides the whole container, so the section takes no
                            // space instead of showing a blank ad slot.
                            binding.gAdViewContainer.visibility = View.GONE
                        }

                        override fun onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            Timber.v("Google Ad - Loaded")
                        }

                        override fun onAdOpened() {
                            // Code to be executed when an ad opens an overlay that
                            // covers the screen.
                            Timber.v("Google Ad - Opened")
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns true only for a non-empty adUnitId and a non-null adSize. A null config returns
     * false.
     */
    private fun hasValidAdConfig(config: SectionConfig?): Boolean {
        return !config?.adUnitId.isNullOrEmpty() && config?.adSize != null
    }
}
