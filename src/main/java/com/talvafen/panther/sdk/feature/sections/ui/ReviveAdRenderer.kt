/*
 * Renders a Revive HTML ad inside a WebView for a section and reports through onReviveResult
 * whether it was shown. render first checks the stored user type against the types OwnAdsManager
 * allows for the section type. It then reuses cached HTML if an earlier load on this instance
 * succeeded; otherwise it requests the ad by provider ID and, on success, caches it and calls
 * renderHtml. AD_DISPLAYED is sent at most once per placement ID across all instances through a
 * shared set in the companion object, while AD_CLICKED goes out on every click callback. cleanup
 * destroys the WebView.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import com.talvafen.panther.sdk.databinding.ReviveLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import timber.log.Timber

/**
 * Revive ad renderer - uses WebView for HTML content
 */
class ReviveAdRenderer(context: Context, private val onReviveResult: (Boolean) -> Unit) : AdRenderer(context) {

    private val binding: ReviveLayoutBinding = ReviveLayoutBinding.inflate(
        LayoutInflater.from(context), this
    )

    // Store the loaded HTML content to avoid duplicate API calls
    private var cachedHtml: String? = null
    /**
     * Size from the last successful load, passed to EmbeddingManager to size the WebView; both
     * stay 0 until a load succeeds.
     */
    private var adWidth: Int = 0
    private var adHeight: Int = 0

    override fun render(section: Section) {
        // Check if user type is allowed for this ad content
        val userType = BALSharedPreferencesManager.getPreference("user_type", "")
        
        // Get allowed user types based on section type
        val allowedUserTypes = when (section.type) {
            "leaderboard-ad" -> {
                Timber.d("[REVIVE_RENDERER] Checking leaderboard user types for section: ${section.adsPlacementId}")
                OwnAdsManager.getLeaderboardUserTypes("revive")
            }
            "revive-ad" -> {
                Timber.d("[REVIVE_RENDERER] Checking home screen user types for section: ${section.adsPlacementId}")
                OwnAdsManager.getHomeScreenNativeAdsUserTypes("revive")
            }
            else -> {
                Timber.d("[REVIVE_RENDERER] Unknown section type '${section.type}', defaulting to home screen user types")
                OwnAdsManager.getHomeScreenNativeAdsUserTypes("revive")
            }
        }
        
        // If user type is not allowed, don't render anything
        if (allowedUserTypes != null && !allowedUserTypes.contains(userType)) {
            Timber.d("[REVIVE_RENDERER] User type '$userType' not eligible for ${section.type} Revive ads")
            binding.root.gone()
            onReviveResult(false)
            return
        }
        
        // Check if we already have cached HTML content
        if (cachedHtml != null) {
            Timber.d("[REVIVE_RENDERER] Using cached HTML content for ${section.adsPlacementId}")
            trackAdDisplayed(section.adsPlacementId, section.adProviderId, "reused revive view")
            return
        }
        
        // Fetch Revive ad by provider ID
        Timber.d("[REVIVE_RENDERER] Loading Revive ad for provider ID: ${section.adProviderId}")
        // adProviderId is a String converted with toInt, which throws NumberFormatException for a
        // non-numeric value before any request is made.
        OwnAdsManager.getReviveAdsByProviderId(section.adProviderId.toInt()) { reviveAdByIdResponse ->
            if (reviveAdByIdResponse?.html != null) {
                Timber.d("[REVIVE_RENDERER] \u2705 Revive ad loaded successfully, HTML length: ${reviveAdByIdResponse.html.length}")
                
                // Cache the HTML content for future use
                cachedHtml = reviveAdByIdResponse.html
                // Width and height are stored next to the HTML, but only the cachedHtml check in
                // render decides whether a later call reuses it.
                adWidth = reviveAdByIdResponse.width
                adHeight = reviveAdByIdResponse.height
                
                // Render the HTML content
                renderHtml(reviveAdByIdResponse.html, adWidth, adHeight, section.adsPlacementId, section.adProviderId, section.type)
                onReviveResult(true)
            } else {
                Timber.w("[REVIVE_RENDERER] \u274c Revive ad HTML is null, triggering fallback")
                binding.root.gone()
                onReviveResult(false)
            }
        }
    }

    /**
     * Loads the ad HTML into the WebView and shows the section
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun renderHtml(html: String?, width: Int, height: Int, placementId: String, providerId: String, sectionType: String?) {
        binding.webViewHtmlEmbeddingId.setPadding(0, 0, 0, 0)
        val context = context
        EmbeddingManager.setWebViewHeight(context, binding.webViewHtmlEmbeddingId, width, height)
        
        // AD_DISPLAYED is tied to the load callback rather than to this call, so no display event
        // is recorded for HTML that never finishes loading.
        EmbeddingManager.loadHTMLEmbedding(
            "",
            binding.webViewHtmlEmbeddingId,
            context.getColor(R.color.balBgPrimary),
            EmbeddingManager.EmbeddingType.HOME,
            html,
            {
                // Track ad displayed event
                trackAdDisplayed(placementId, providerId, "WebView loaded")
            },
            {
                // Track ad clicked event
                launchAnalytics(context as Activity, placementId, providerId, AdAnalyticsEventManager.EventType.AD_CLICKED)
            }
        )
        // The section layout and WebView are made visible only on this success path; the
        // ineligible and failure paths hide the root instead.
        binding.sectionLayout.visible()
        
        // Hide title for leaderboard ads, show it otherwise
        if (sectionType == "leaderboard-ad") {
            binding.txtReviveTitle.gone()
            Timber.d("[REVIVE_RENDERER] Hiding title for leaderboard ad")
        } else {
            binding.txtReviveTitle.visible()
        }
        
        binding.webViewHtmlEmbeddingId.visible()
    }

    /**
     * Track ad displayed event (call once per placement)
     */
    private fun trackAdDisplayed(placementId: String, providerId: String, source: String) {
        // This is a check-then-add on a process-wide set: e.g. placement "p1" sends on its first
        // call, and every later call from any renderer skips it. The context must be an Activity,
        // or the cast throws ClassCastException.
        if (!trackedPlacements.contains(placementId)) {
            launchAnalytics(context as Activity, placementId, providerId, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
            trackedPlacements.add(placementId)
            Timber.d("[REVIVE_RENDERER] AD_DISPLAYED event tracked for: $placementId ($source)")
        }
    }

    /**
     * Every event is reported with a home-screen placement, including events from leaderboard
     * sections, and carries the activity's simple class name.
     */
    private fun launchAnalytics(activity: Activity, placementId: String, providerId: String, eventType: AdAnalyticsEventManager.EventType) {
        AdAnalyticsEventManager.launchAnalyticsEvent(
            eventType,
            AdAnalyticsEventManager.AdType.REVIVE,
            AdAnalyticsEventManager.AdProvider.REVIVE,
            AdAnalyticsEventManager.AdPlacement.HOME_SCREEN,
            placementId,
            providerId,
            activity::class.simpleName
        )
    }

    /**
     * Any exception while destroying the WebView is logged and swallowed, so cleanup never throws
     * to its caller.
     */
    override fun cleanup() {
        // Destroy the WebView
        try {
            binding.webViewHtmlEmbeddingId.destroy()
            Timber.d("[REVIVE_RENDERER] WebView destroyed")
        } catch (e: Exception) {
            Timber.e(e, "[REVIVE_RENDERER] Error destroying WebView")
        }
    }

    /**
     * The set lives as long as the process and is shared by every renderer; nothing here ever
     * removes an entry, so each placement is reported as displayed at most once.
     */
    companion object {
        // Track which placements have already sent AD_DISPLAYED event
        private val trackedPlacements = mutableSetOf<String>()
    }
}
