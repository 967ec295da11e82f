/*
 * Event carrying a track's download progress together with its album id.
 */
package com.talvafen.panther.sdk.managers.downloader.events

data class ExoDownloadProgressEvent(
    val trackId: Int,
    val albumId: Int,
    val progressTotal: Int
)
