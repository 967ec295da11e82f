package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.fallbackImageByTheme

/**
 * Shows the theme's fallback image when the album cover could not be loaded.
 */
private class SetAlbumOnLoadFailedCoroutine(private val playlist: FragmentPlaylist) {
    suspend operator fun invoke() {
        // Sets the fallback before fading in, so the view never fades in empty.
        playlist.playlistBinding.image.setImageResource(fallbackImageByTheme())
        playlist.playlistBinding.image.fadeIn()
    }
}
