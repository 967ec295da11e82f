package com.obleno.core.internalPlayer

/**
 * Settings for AdPlayers
 * @property cacheAssetsHint hint to the ad player implementation to cache assets if possible
 */
data class InternalAdPlayerSettings(
    val cacheAssetsHint: Boolean = true,
    val enqueueEnabledHint: Boolean = true,
    val timeoutInterval: Double? = null,
    val automaticallyManageAudioFocus: Boolean = false
)
