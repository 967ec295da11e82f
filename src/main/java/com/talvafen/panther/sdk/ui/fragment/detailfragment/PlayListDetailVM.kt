/*
 * Keeps the detail screens' current album in a private field behind BasePlaylistVM's accessors,
 * and returns its own songs LiveData through songs(). scrollY and selectedMap are plain fields
 * that the screens write and read back to restore their place. needsUpdateOfflinePlaylist compares
 * the loaded detail, currentDetailResponse, with the stored offline copy.
 */
package com.talvafen.panther.sdk.ui.fragment.detailfragment

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.db.Album
import com.talvafen.commons.others.VMEvent
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager

/**
 * The activity-wide state of the album detail screens (playlist, podcast, live stream): the album
 * shown, its loaded tracks, and where the screen was left (scroll offset, carousel positions by
 * section id).
 */
class PlayListDetailVM(application: Application) : BasePlaylistVM(application) {

    private var album: Album? = null

    val songs = MutableLiveData<VMEvent<DetailResponse>>()

    var scrollY: Int = 0

    var selectedMap: HashMap<String, Int> = HashMap()

    override fun currentAlbum(): Album? = album

    override fun setCurrentAlbum(album: Album) {
        this.album = album
    }

    override fun songs(): MutableLiveData<VMEvent<DetailResponse>> = songs

    /**
     * A playlist kept offline whose loaded revision differs from the stored one gets its stored
     * copy rewritten and its new tracks downloaded.
     */
    fun needsUpdateOfflinePlaylist(context: Context) {
        // Without a loaded detail, or without an id, there is nothing to compare.
        val response = currentDetailResponse ?: return
        val albumId = response.id ?: return
        val manager = BALExoDownloadManager.instance(context)
        // Playlists not kept offline are never touched.
        if (!manager.hasAlbumStored(albumId)) return
        // A null revision is compared as an empty string. Example: stored "r1" against loaded "r2"
        // rebuilds and downloads, while equal values return here.
        val revision = response.revision ?: ""
        if (getOfflineData(context, albumId)?.revisionDate == revision) return
        // The offline copy is rebuilt from the loaded track list, the new revision and the base
        // class's currentPosition.
        val tracks = OfflineUtils.buildOfflinePlaylist(
            context, albumId, revision, ArrayList(response.track_list.orEmpty()), currentPosition
        )
        manager.addExoDownload(tracks, playlistId = albumId)
    }
}
