package com.talvafen.panther.sdk.analytics.entities

/** The analytics type of a track: a jingle or a song. */
fun Boolean.buildType(): String = if (this) "jingle" else "song"

/** The analytics audio type of a stream: HLS when it has a manifest URL, else the m4a file. */
fun String?.buildAudioType(): String = buildAudioType(this)
