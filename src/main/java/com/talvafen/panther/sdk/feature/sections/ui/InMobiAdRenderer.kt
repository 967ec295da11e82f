/*
 * Shows an InMobi native ad inside a timeline section. The layout is inflated into this view.
 * render builds an InMobi NativeAdConfig from the section's placement and provider IDs. It then
 * loads the ad through AdsManager in the activity's lifecycleScope and makes the section visible
 * only when the result is Success. The placement ID that render stores is the one cleanup passes
 * to InMobiAdsProvider to destroy the ad, so cleanup does nothing until render has passed its
 * activity check.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.panther.sdk.databinding.InmobiSectionLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.ads.AdsManager
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsProvider
import com.talvafen.panther.sdk.feature.ads.domain.NativeAdConfig
import com.talvafen.panther.sdk.feature.ads.provider.inmobi.InMobiAdsProvider
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Renders InMobi native advertisements in sections using AdsManager and the InMobi provider.
 */
internal class InMobiAdRenderer(context: Context) : AdRenderer(context) {

  /**
   * Inflating with attachToRoot true adds the layout as a child of this view, so root is the
   * container that gets shown or hidden.
   */
  private val inmobiSectionBinding = InmobiSectionLayoutBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Only the latest render sets this, so cleanup destroys the ad for the most recent placement
   * only.
   */
  private var adPlacementId: String? = null

  /**
   * Renders the InMobi ad using AdsManager.
   *
   * @param section The section data containing InMobi ad placement and provider ID
   */
  override fun render(section: Section) {
    // A context that is not a FragmentActivity, such as an application context, has no
    // lifecycleScope, so the section is hidden and no ad is requested.
    val activity = context as? androidx.fragment.app.FragmentActivity
    if (activity == null) {
      Timber.e("[INMOBI_RENDERER] Context is not a FragmentActivity")
      inmobiSectionBinding.root.gone()
      return
    }

    // This is stored before the load starts, so cleanup can destroy the ad even while the load is
    // still running.
    adPlacementId = section.adsPlacementId
    Timber.d("[INMOBI_RENDERER] Loading InMobi native ad for placement: $adPlacementId")

    // Create native ad configuration with provider information
    val nativeAdConfig = NativeAdConfig(
      provider = AdsProvider.INMOBI,
      placementId = section.adsPlacementId,
      adProviderId = section.adProviderId,
    )

    // Load ad using AdsManager
    activity.lifecycleScope.launch {
      // Exceptions from loadNativeAd are logged and hide the section here instead of propagating
      // out of the coroutine.
      try {
        // Load native ad using AdsManager
        val result =
          AdsManager.loadNativeAd(
            activity = activity,
            config = nativeAdConfig,
            adView = inmobiSectionBinding.inmobiNativeAd,
          )

        // Only Success shows the section; NotEligible, Failed and NotSupported each hide it.
        when (result) {
          is AdResult.Success -> {
            Timber.d("[INMOBI_RENDERER] ✅ InMobi ad loaded successfully for $adPlacementId")
            inmobiSectionBinding.root.visible()
          }

          is AdResult.NotEligible -> {
            Timber.w("[INMOBI_RENDERER] ⏭️ User not eligible for InMobi ads: $adPlacementId")
            inmobiSectionBinding.root.gone()
          }

          is AdResult.Failed -> {
            Timber.w("[INMOBI_RENDERER] ❌ InMobi ad load failed for $adPlacementId: $result")
            inmobiSectionBinding.root.gone()
          }

          is AdResult.NotSupported -> {
            Timber.w("[INMOBI_RENDERER] ⏭️ InMobi ads not supported: $adPlacementId")
            inmobiSectionBinding.root.gone()
          }
        }
      } catch (e: Exception) {
        Timber.e(e, "[INMOBI_RENDERER] Exception loading InMobi ad for $adPlacementId")
        inmobiSectionBinding.root.gone()
      }
    }
  }

  /**
   * Clean up InMobi ad resources.
   */
  override fun cleanup() {
    // Errors from destroying the ad are logged and swallowed, so cleanup never throws to its
    // caller.
    try {
      // Get placement ID for provider-based cleanup
      adPlacementId?.let { placementId ->
        InMobiAdsProvider.destroyNativeAd(placementId)

        Timber.d("[INMOBI_RENDERER] InMobi ad destroyed for: $placementId")
      }
    } catch (e: Exception) {
      Timber.e(e, "[INMOBI_RENDERER] Error cleaning up InMobi ad")
    }
  }
}
