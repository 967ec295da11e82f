/*
 * A plain mutable holder with a no-argument constructor. Its fields are filled after creation and
 * keep 0, an empty string or false until set.
 */
package com.talvafen.panther.sdk.managers.downloader.entities

/**
 * A track handed to the download manager, kept (Gson-serialised) in the SDK preferences: its album,
 * whether the user asked for it (notify), whether album progress is followed, when it was queued
 * (UTC ISO timestamp) and its last known progress in percent.
 */
class CachedTrack {
    var trackId: Int = 0
    var albumId: Int = 0
    var notify: Boolean = false
    var timestamp: String = ""
    var notifyAlbumProgress: Boolean = false
    var downloadProgress: Int = 0
}
