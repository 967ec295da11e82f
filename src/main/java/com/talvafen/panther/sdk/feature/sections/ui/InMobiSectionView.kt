/*
 * Loads an InMobi native ad into a section view when the section is set up. The ad config comes
 * from AdsConfigRepository rather than from the section's fields. After the base setup and an
 * activity check, a lifecycleScope coroutine fetches the config and passes it to
 * AdsManager.loadNativeAd with the inflated native ad view. A missing config or any non-Success
 * result hides the section. A Success leaves visibility as it already was.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.databinding.InmobiSectionLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.ads.AdsManager
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Renders InMobi native ads in sections using AdsManager.loadNativeAd().
 */
internal class InMobiSectionView(context: Context) : BALSectionsView(context) {

  private val inmobiSectionBinding = InmobiSectionLayoutBinding.inflate(LayoutInflater.from(context), this, true)

  private var adPlacementId: String? = null

  /**
   * Sets up the InMobi ad using the native ad config from AdsConfigRepository and AdsManager.
   *
   * @param section The section data containing the InMobi ad placement ID
   */
  override fun setup(section: Section) {
    // The base setup runs before any check, so it happens even when the ad is never loaded.
    super.setup(section)

    try {
      // Without a FragmentActivity there is no lifecycleScope to load in, so the section is hidden
      // at once.
      val activity = context as? androidx.fragment.app.FragmentActivity
      if (activity == null) {
        Timber.e("[INMOBI_SECTION] Context is not a FragmentActivity")
        inmobiSectionBinding.root.gone()
        return
      }

      adPlacementId = section.adsPlacementId

      Timber.d("[INMOBI_SECTION] Setting up via provider for: $adPlacementId")

      // Fetch the native ad configuration, then load the ad with it
      activity.lifecycleScope.launch {
        // This suspends inside the coroutine; a null config hides the section and ends the
        // coroutine before any load is attempted.
        val nativeAdConfig = AdsConfigRepository.getNativeAdConfig(1, context)
        if (nativeAdConfig == null) {
          Timber.w("[INMOBI_SECTION] No native ad config")
          inmobiSectionBinding.root.gone()
          return@launch
        }
        val result =
          AdsManager.loadNativeAd(
            activity = activity,
            config = nativeAdConfig,
            adView = inmobiSectionBinding.inmobiNativeAd,
          )

        // This branch never calls visible, so a successful load relies on the root's existing
        // visibility.
        if (result !is AdResult.Success) {
          Timber.w("[INMOBI_SECTION] Failed to load ad: $result")
          inmobiSectionBinding.root.gone()
        }
      }
    } catch (e: Exception) {
      // This catch covers only the steps up to launch, which returns at once; code inside the
      // coroutine body runs later, outside this try.
      Timber.e(e, "[INMOBI_SECTION] Failed to setup")
      inmobiSectionBinding.root.gone()
    }
  }
}
