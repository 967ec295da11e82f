package com.talvafen.panther.sdk.feature.ads.cache

import timber.log.Timber

/**
 * Utility class for caching Revive Ads data globally
 * Allows sharing HTML content and timing configuration across different parts of the app
 */
object ReviveAdCache {
    private const val TAG = "ReviveAdCache"

    // Cache for Revive Ads data
    var htmlContent: String? = null
        private set
    var autoCloseTime: Int? = null
        private set
    var closeButtonTime: Int? = null
        private set

    /**
     * Store Revive Ads data in the cache
     */
    fun storeAdData(htmlContent: String, autoCloseTime: Int?, closeButtonTime: Int?) {
        // Every call replaces all three fields together, so passing null timings clears any
        // earlier ones.
        this.htmlContent = htmlContent
        this.autoCloseTime = autoCloseTime
        this.closeButtonTime = closeButtonTime
        // Only the length is logged, never the HTML itself.
        Timber.Forest.tag(TAG).d("Stored Revive ad data - HTML length: ${htmlContent.length}")
    }

    /**
     * Check if we have cached ad data
     */
    fun hasAdData(): Boolean {
        // An empty string counts as no data, even though storeAdData accepts one.
        return !htmlContent.isNullOrEmpty()
    }

    /**
     * Clear the cached ad data
     */
    fun clearAdData() {
        htmlContent = null
        autoCloseTime = null
        closeButtonTime = null
        Timber.Forest.tag(TAG).d("Cleared cached Revive ad data")
    }
}
