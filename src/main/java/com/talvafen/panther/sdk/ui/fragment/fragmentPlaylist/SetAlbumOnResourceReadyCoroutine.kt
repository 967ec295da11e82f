package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import android.graphics.Bitmap
import com.talvafen.commons.extensions.fadeIn

/**
 * Shows the loaded album cover and adapts the toolbar icons to it.
 */
private class SetAlbumOnResourceReadyCoroutine(private val playlist: FragmentPlaylist, private val resource: Bitmap?) {
    suspend operator fun invoke() {
        // Skips the update if the fragment is no longer attached; a null bitmap also changes
        // nothing.
        if (playlist.isAdded) {
            resource?.let {
                // Toolbar icon colours are picked from the same bitmap that is shown.
                playlist.applyToolbarTint(it)
                playlist.playlistBinding.image.setImageBitmap(it)
                playlist.playlistBinding.image.fadeIn()
            }
        }
    }
}
