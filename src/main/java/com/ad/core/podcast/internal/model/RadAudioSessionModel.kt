/*
 * Moshi-mapped holder for a required list of untyped audio session maps.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadAudioSessionModel(@Json(name = "audioSessions") val audioSessions : List<Map<String, Any>>)
