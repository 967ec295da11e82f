/*
 * Carries the site and player ids that init puts into the ad request.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.pelrorio

data class BALPelrorioModel(
    val pelrorioSiteId: Int,
    val pelrorioPlayerId: Int
)
