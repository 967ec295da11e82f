package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager

/**
 * Checks the download progress of the playlist; once it is (almost) complete the album
 * is saved as offline content, otherwise the shown progress is updated.
 */
internal class RunnableCoroutine(private val playlist: FragmentPlaylist) {
    suspend operator fun invoke() {
        // The progress is truncated to an integer, so 99.9 becomes 99 and still counts as
        // complete.
        val downloadProgress = BALExoDownloadManager.instance(playlist.requireContext()).getPlaylistProgress(playlist.albumId).toInt()
        // Treats 99 or more as done rather than requiring exactly 100.
        if (downloadProgress >= 99) {
            playlist.currentAlbum.apply {
                val title = name_display
                // String templates turn a null cover URL or subtitle into the text "null" instead
                // of passing null.
                val imageUrl = "$cover_image_url"
                val artistsText = "$subtitle"
                OfflineUtils.saveContentToDB(
                    playlist.requireContext(),
                    this.id,
                    title,
                    imageUrl,
                    artistsText,
                    subtitle2,
                    "playlist",
                    this,
                    null
                )
                // The progress view is hidden only after the save call has returned.
                playlist.updateDownloadingAction()
            }
        } else {
            playlist.updateDownloadProgress(downloadProgress)
        }
    }
}
