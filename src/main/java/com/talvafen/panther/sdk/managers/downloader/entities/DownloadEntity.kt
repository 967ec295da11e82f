/*
 * Older download record holding an id and an optional completion time; it is deprecated in favour
 * of BALExoDownloadManager.
 */
package com.talvafen.panther.sdk.managers.downloader.entities

@Deprecated("DownloadManager provides an old way to download files.",
    replaceWith = ReplaceWith(expression = "com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager")
)
data class DownloadEntity(
    val id: Int,
    var completedTime: String? = null
)
