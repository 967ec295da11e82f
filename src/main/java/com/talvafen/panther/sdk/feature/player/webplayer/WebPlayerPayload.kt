package com.talvafen.panther.sdk.feature.player.webplayer

/**
 * The player state exchanged with a web page's audio player (JSON through WebAppInterface): the
 * page sends what it plays, and the app sends back the native player's state. Times are in ms.
 */
class WebPlayerPayload(
    var trackNumber: Int = 0,
    var title: String? = null,
    var artist: String? = null,
    var imageUrl: String? = null,
    var fileUrl: String? = null,
    var duration: Int = 0,
    var currentTime: Int = 0,
    var isPlaying: Boolean = false,
) {
    /** The artist, or the title when the page sends no artist. */
    fun getArtistWithFallback(): String = artist?.takeIf { it.isNotBlank() } ?: title.orEmpty()

    /** The image url, or an empty text when the page sends none. */
    fun getImageUrlWithFallback(): String = imageUrl?.takeIf { it.isNotBlank() }.orEmpty()
}
