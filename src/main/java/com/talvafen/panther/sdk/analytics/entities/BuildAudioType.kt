package com.talvafen.panther.sdk.analytics.entities

/** The analytics audio type of a stream: HLS when it has a manifest URL, else the m4a file. */
fun buildAudioType(streamUrl: String?): String = if (streamUrl.isNullOrEmpty()) "m4a" else "hls"
