/*
 * Saves playlist detail responses to the local PantherDb and gives the stored response to the view
 * model for sorting and publishing. insertAlbums runs on a GlobalScope IO coroutine: it merges
 * articles, tags each track with its album, inserts the response through songDao and then calls
 * vm.startSorting.
 */
package com.talvafen.panther.sdk.ui.fragment.detailfragment

import android.content.Context
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.db.PantherDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayListDetailStorage(
    val vm: BasePlaylistVM,
    val context: Context
) {

    /**
     * Synchronous read through songDao on the calling thread.
     */
    fun getAllSongs(albumId: Int): DetailResponse? {
        PantherDb.getDatabase(context).songDao.let {
            return it.getAllSongs(albumId)
        }
    }

    fun insertAlbums(
        detailResponse: DetailResponse,
        isPlaylist: Boolean = true,
        callAds: Boolean = true
    ): Job = GlobalScope.launch(Dispatchers.IO) {
        // Only the first timeline entry adds its articles.
        val allTimeLineItems = PantherDb.getDatabase(context).timeLineDao.getAll()
        val articles = arrayListOf<Article>()
        detailResponse.articles?.let {
            // The response's own articles come first in the merged list, then the timeline
            // articles.
            articles.addAll(it) // Added articles from DetailResponse
        }
        if (allTimeLineItems.isNotEmpty()) {
            allTimeLineItems[0].articles?.let {
                articles.addAll(it) // Added articles from the first timeline entry
            }
        }
        detailResponse.articles = articles
        detailResponse.track_list?.forEach { // store the album id and name on every track
            // A missing id or name is stored as 0 or "".
            it.albumId = detailResponse.id ?: 0
            it.albumName = detailResponse.name ?: ""
        }
        // Inserted before startSorting changes track_list on this same object.
        PantherDb.getDatabase(context).songDao.insertSong(detailResponse)
        vm.startSorting(detailResponse, isPlaylist, callAds)
    }

    fun refreshData() {
        PantherDb.getDatabase(context).songDao.refreshAllData()
    }
}
