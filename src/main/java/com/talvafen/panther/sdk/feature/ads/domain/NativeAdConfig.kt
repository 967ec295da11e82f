/*
 * Native ad setup; unless overridden, showEvery is 3 and fromFirst is false.
 */
package com.talvafen.panther.sdk.feature.ads.domain

data class NativeAdConfig(
    val provider: AdsProvider,
    val placementId: String,
    val adProviderId: String,
    val showEvery: Int = 3,
    val fromFirst: Boolean = false
)
