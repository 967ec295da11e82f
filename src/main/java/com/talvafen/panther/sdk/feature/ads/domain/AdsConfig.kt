/*
 * Ad setup that names a provider; every other field has a default, so only provider is required.
 */
package com.talvafen.panther.sdk.feature.ads.domain

data class AdsConfig(
    val provider: AdsProvider,
    val fallbackProvider: AdsProvider? = null,
    val placementId: String? = null,
    val zoneId: String? = null,
    val unitId: String? = null,
    val settings: Map<String, Any> = emptyMap()
)
