/*
 * Singleton helper for Google Ad Manager that keeps no state. The companion hands out the one
 * instance held by Holder. Its methods build an empty AdManagerAdRequest, create or reuse an
 * AdManagerAdView with the given sizes, and turn API size data or raw dimensions into Google
 * AdSize values.
 */
package com.talvafen.panther.sdk.commons.managers.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class BALGoogleAdManager {
    companion object {
        private val instanceLazy: Lazy<BALGoogleAdManager> = lazy { Holder.instance }
        /**
         * The JvmName keeps this property's getter from clashing with getInstance() on the JVM.
         */
        @get:JvmName("instanceValue")
        val instance: BALGoogleAdManager
            get() = instanceLazy.value

        fun getInstance(): BALGoogleAdManager = instance
    }

    object Holder {
        val instance = BALGoogleAdManager()
    }

    fun init(context: Context) {
    }

    fun buildAdRequest(): AdManagerAdRequest = AdManagerAdRequest.Builder().build()

    fun buildAdViewSize(
        context: Context,
        adSizes: Array<AdSize>,
        view: AdManagerAdView? = null
    ): AdManagerAdView {
        val adView = view ?: AdManagerAdView(context)
        adView.setAdSizes(*adSizes)
        return adView
    }

    fun setupGAdSize(data: com.talvafen.commons.api.pojo.response.timeline.AdSize): AdSize = AdSize(
        data.width,
        data.height,
    )

    fun setupGAdSize(width: Int, height: Int): AdSize = AdSize(
        width,
        height,
    )
}
