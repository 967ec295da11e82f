package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.widget.FrameLayout

import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.extensions.gone

import timber.log.Timber

/**
 * Unified ad section view that picks Revive or InMobi depending on the section type.
 * 
 * Display logic:
 * 1. "revive-ad": Revive is tried first; if it fails, InMobi is displayed instead
 * 2. "leaderboard-ad": Revive only; if it fails, the view is hidden
 * 3. "native-ad": InMobi directly
 * 4. Any other type: the view is hidden
 */
internal class UnifiedAdSectionView(context: Context) : BALSectionsView(context) {

  /**
   * Ad renderers are placed inside this container, not added directly, so swapping ads only
   * touches its children.
   */
  private val container = FrameLayout(context)
  private var adRenderer: AdRenderer? = null

  init {
    addView(container)
  }

  override fun setup(section: Section) {
    super.setup(section)
    
    Timber.d("[UNIFIED_AD] Setting up ad section: type=${section.type}, placementId=${section.adsPlacementId}")

    // Determine which ad type to render based on section type
    when (section.type) {
      // "revive-ad" → call Revive first, then fallback to InMobi
      "revive-ad" -> {
        Timber.d("[UNIFIED_AD] Section type: revive_ad \u2192 trying Revive first (with InMobi fallback)")
        renderReviveAd(section)
      }
      // "leaderboard-ad" → call Revive first (no fallback if Revive fails)
      "leaderboard-ad" -> {
        Timber.d("[UNIFIED_AD] Section type: leaderboard-ad \u2192 rendering Revive only (no fallback)")
        renderLeaderboardAd(section)
      }
      // "native-ad" → call InMobi directly (no Revive)
      "native-ad" -> {
        Timber.d("[UNIFIED_AD] Section type: native_ad \u2192 rendering InMobi directly")
        renderInMobiAd(section)
      }
      else -> {
        Timber.w("[UNIFIED_AD] Unknown section type: ${section.type}, hiding view")
        // Unrecognised types, including a null type, fall through here and hide the section.
        gone()
      }
    }
  }

  /**
   * Renders Revive ad for "revive-ad" section type.
   * If Revive fails, falls back to InMobi.
   */
  private fun renderReviveAd(section: Section) {
    // The result callback is wired before the renderer is added and rendered, so a result that
    // arrives immediately still finds adRenderer pointing at this instance.
    lateinit var renderer: ReviveAdRenderer
    renderer = ReviveAdRenderer(context, onReviveResult = { success ->
      if (adRenderer != null && adRenderer !== renderer) {
        Timber.d("[UNIFIED_AD] Ignoring Revive result for replaced renderer ${section.adsPlacementId}")
      } else if (!success) {
        Timber.d("[UNIFIED_AD] Revive failed for ${section.adsPlacementId}, falling back to InMobi")
        // The failed Revive view is detached first so the fallback InMobi view is the only child
        // of the container.
        container.removeAllViews()
        // At this point adRenderer still holds the failed Revive renderer, so this cleans up that
        // renderer before renderInMobiAd replaces the reference.
        adRenderer?.cleanup()
        renderInMobiAd(section)
      } else {
        Timber.d("[UNIFIED_AD] Revive succeeded for ${section.adsPlacementId}")
      }
    })
    // Each setup clears the container so a recycled view never shows an ad from the previous
    // section alongside the new one.
    adRenderer = renderer
    container.removeAllViews()
    container.addView(adRenderer as ReviveAdRenderer)
    (adRenderer as ReviveAdRenderer).render(section)
  }

  /**
   * Renders Revive ad for "leaderboard-ad" section type.
   * No fallback - if Revive fails, hides the view.
   */
  private fun renderLeaderboardAd(section: Section) {
    adRenderer = ReviveAdRenderer(context, onReviveResult = { success ->
      if (!success) {
        Timber.d("[UNIFIED_AD] Revive failed for leaderboard ${section.adsPlacementId}, hiding view")
        // Unlike "revive-ad", a failed leaderboard hides the whole section and keeps the Revive
        // renderer assigned until cleanupRenderer runs.
        gone()
      } else {
        Timber.d("[UNIFIED_AD] Revive succeeded for leaderboard ${section.adsPlacementId}")
      }
    })
    container.removeAllViews()
    container.addView(adRenderer as ReviveAdRenderer)
    (adRenderer as ReviveAdRenderer).render(section)
  }

  /**
   * Renders InMobi ad (direct, no Revive first) for "native_ad" section type.
   */
  private fun renderInMobiAd(section: Section) {
    adRenderer = InMobiAdRenderer(context)
    container.removeAllViews()
    container.addView(adRenderer as InMobiAdRenderer)
    (adRenderer as InMobiAdRenderer).render(section)
  }

  /**
   * Cleans up ad rendering resources
   */
  fun cleanupRenderer() {
    Timber.d("[UNIFIED_AD] Cleaning up renderer")
    // After this, adRenderer is null, so a later Revive failure callback skips cleanup but still
    // renders the InMobi fallback.
    adRenderer?.cleanup()
    adRenderer = null
  }
}
