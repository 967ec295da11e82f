package com.ad.core

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.AdPlayer

/** What the integrator tells the SDK about its own content playback, for the VAST macros. */
data class IntegratorContext(
    var contentPlayer: AdPlayer? = null,
    var adType: Ad.AdType? = null
)
