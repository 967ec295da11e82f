/*
 * Keeps a local list of recently played albums. Adding, deleting one album and clearing all each
 * launch their own IO coroutine and return at once, while reading runs on the caller's thread.
 * Both the add path and the read path sort rows by last_date_added with the newest first, so the
 * timestamp set on add decides the display order and which row is evicted.
 */
package com.talvafen.panther.sdk.commons.utils

import android.content.Context
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.commons.events.RecentlyPlayedUpdateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object BALRecentlyPlayedUtils {

    /**
     * Stores the album as recently played, keeping at most 50 entries,
     * and notifies listeners once it has been saved
     */
    fun addRecentlyAlbum(context: Context, album: Album, type: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val favoritesDb = FavoritesDb.getDatabase(context)
            val recentAlbumsDao = favoritesDb.getRecentAlbumsDao()
            val allAlbum = recentAlbumsDao.getAllAlbums().sortedByDescending { it.last_date_added }
            val selectedAlbum = allAlbum.find { it.id == album.id }
            // Eviction applies only to an album that is not yet stored. With exactly 50 stored,
            // the newest-first sort puts the oldest at index 49, and that row is dropped before
            // the insert.
            if (selectedAlbum == null) {
                if (allAlbum.size == 50)
                    recentAlbumsDao.delete(allAlbum[49])
            }
            album.typeString = type
            album.last_date_added = System.currentTimeMillis()
            recentAlbumsDao.insert(album)
            // Listeners receive RecentlyPlayedUpdateEvent one second after the insert, not
            // immediately.
            delay(1000)
            EventBus.getDefault().post(RecentlyPlayedUpdateEvent())
        }
    }

    fun deleteAlbumWithId(
        context: Context,
        albumId: Int
    ){
        // Returns before the row is removed and posts no update event.
        CoroutineScope(Dispatchers.IO).launch {
            val db =FavoritesDb.getDatabase(context)
            val recentAlbumsDao=db.getRecentAlbumsDao()
            recentAlbumsDao.deleteAlbumWithId(albumId)
        }
    }

    /**
     * The stored recently played albums, newest first, as items of the recently played section
     * (each points at its playlist in [timeLine] when the timeline holds it). Reads the database,
     * so it runs off the main thread.
     */
    fun getRecentlyPlayedItems(context: Context, timeLine: TimeLine?): List<DisplayHighlight> =
        ArrayList(FavoritesDb.getDatabase(context).getRecentAlbumsDao().getAllAlbums()
            .sortedByDescending { it.last_date_added }
            .map { album ->
                DisplayHighlight(
                    id = album.id,
                    indexInParentList = timeLine?.playlists?.indexOfFirst { it.id == album.id }?.coerceAtLeast(0) ?: 0,
                    type = album.mode ?: album.typeString ?: "",
                    title = album.name_display ?: album.name,
                    subTitle = album.subtitle,
                    imageUrl = album.cover_image_url,
                    ogImageUrl = album.og_image_url,
                    contentType = "recently_played",
                )
            })

    fun removeAll(context: Context){
        CoroutineScope(Dispatchers.IO).launch {
            FavoritesDb.deleteRecentlyPlayed(context)
        }
    }
}
