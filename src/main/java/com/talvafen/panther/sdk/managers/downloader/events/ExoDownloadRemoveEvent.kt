/*
 * Event reporting that a track download, identified with its album, was removed.
 */
package com.talvafen.panther.sdk.managers.downloader.events

data class ExoDownloadRemoveEvent(
    val trackId: Int,
    val albumId: Int
)
