/*
 * Holds the album state that a subclass fills in (id, name and track list), all empty or 0 until
 * it is set. The shared download and full-screen player managers are looked up on every call
 * rather than stored.
 */
package com.talvafen.panther.sdk.ui.fragment.detailfragment

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager

/**
 * Base of the album screens that can keep their tracks offline (playlist, live stream): the album
 * shown, its tracks, and the download and full screen player managers.
 */
open class FragmentDownload : BALBaseFragment() {
    var albumId: Int = 0
    var albumName: String? = null
    var list: ArrayList<TrackListItem>? = null

    /**
     * requireContext throws when the fragment is not attached, so this only works while it is
     * attached.
     */
    fun exoDownloadManager(): BALExoDownloadManager = BALExoDownloadManager.instance(requireContext())

    fun fullScreenPlayerManager(): BALFullScreenPlayerManager = BALFullScreenPlayerManager.getInstance()
}
