/*
 * Holds remote audio data as a map of string keys to untyped values.
 */
package com.obleno.core.rad2

data class RadModel(
    val remoteAudioData: Map<String, Any>
)
