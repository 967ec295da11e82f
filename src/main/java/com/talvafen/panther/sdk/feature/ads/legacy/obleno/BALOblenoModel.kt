/*
 * Pairs one Obleno zone id with the ad server it belongs to.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.obleno

data class BALOblenoModel(
    val oblenoZoneId: String,
    val oblenoAdServer: String,
)
