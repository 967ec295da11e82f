package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import com.talvafen.panther.sdk.feature.offline.OfflineUtils

/**
 * Removes the current album from the offline content database.
 */
internal class OnCheckedChangeCoroutine(private val playlist: FragmentPlaylist) {
    suspend operator fun invoke() {
        // Uses the album's id as the database key; requireContext throws if the fragment is
        // detached.
        OfflineUtils.deleteContentDB(playlist.requireContext(), playlist.currentAlbum.id)
    }
}
