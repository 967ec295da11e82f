/*
 * Immutable value tying a placement id to a provider and its id.
 */
package com.talvafen.panther.sdk.feature.ads.domain

data class AdPlaceholder(
    val placementId: String,

    val provider: AdsProvider,
    val adProviderId: String
)
