/*
 * Holds an ad's required duration plus optional identifiers, interactive URL, context and
 * companion flag.
 */
package com.obleno.core.ad

internal data class AdDetails(
    val duration: Double,
    val adId: String? = null,
    val czId: String? = null,
    val interactiveUrl: String? = null,
    val oblenoContext: String? = null,
    val hasCompanion: Boolean = false
)
