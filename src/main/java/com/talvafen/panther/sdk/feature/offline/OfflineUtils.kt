/*
 * Keeps two records of offline content. The first is a JSON map in shared preferences from album
 * id to OfflineData, which holds the songs of each album. The second is the Room offline content
 * table that feeds the offline screen. Every change to the map goes through updateOfflineMap,
 * which reads, edits and writes the whole map under one lock. Clean-up and the empty view's button
 * run on the IO dispatcher, and image work is handed to OfflineImageManager.
 */
package com.talvafen.panther.sdk.feature.offline

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.OfflineContent
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.ui.widget.BALEmptyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.talvafen.panther.sdk.feature.offline.cleanOfflineDataIfNeeded as cleanOfflineData
import com.talvafen.panther.sdk.feature.offline.setupOfflineContentButton as setupOfflineButton

/**
 * The entry points of the offline content: the clean-up at start, the empty view's button and
 * the album images.
 */
object OfflineUtils {

    /** Drops the offline albums older than BALPlayer.offlineDays, off the main thread. */
    fun cleanOfflineDataIfNeeded(context: Context) {
        // cleanOfflineData is the package-level function imported under an alias, so this call
        // does not recurse into this method. The application context is passed because the
        // GlobalScope job is not tied to any caller.
        GlobalScope.launch(Dispatchers.IO) { cleanOfflineData(context.applicationContext) }
    }

    /** Offers the offline content on [balEmptyView] when any is stored. */
    fun setupOfflineContentButton(scope: CoroutineScope, activity: Activity, balEmptyView: BALEmptyView) {
        // This runs in the caller's scope, so it is cancelled together with that scope;
        // setupOfflineButton is likewise the aliased package-level function.
        scope.launch(Dispatchers.IO) { setupOfflineButton(activity, balEmptyView) }
    }

    fun downloadImages(context: Context, albumId: Int, imageUrls: List<String>) {
        OfflineImageManager.downloadImages(context, albumId, imageUrls)
    }

    fun deleteImages(context: Context, albumId: Int) {
        OfflineImageManager.deleteAlbumImages(context, albumId)
    }

    /** The album kept offline under [albumId] ("offlineMapSP"), or null. */
    fun getOfflineAlbum(context: Context, albumId: Int): OfflineData? = readOfflineMap(context)[albumId.toString()]

    /**
     * Keeps [tracks] as the offline copy of album [albumId] at [revision] and returns them in the
     * order to download: from the track at [currentPosition] on, then the ones before it.
     */
    fun buildOfflinePlaylist(
        context: Context,
        albumId: Int,
        revision: String,
        tracks: ArrayList<TrackListItem>,
        currentPosition: Int
    ): ArrayList<TrackListItem> {
        updateOfflineMap(context) { it[albumId.toString()] = OfflineData(albumId, ArrayList(tracks), revision, System.currentTimeMillis()) }
        // Clamps the position into the list: 5 tracks and position 7 give start 4, a negative
        // position gives 0, and an empty list gives the range 0..0 and an empty result.
        val start = currentPosition.coerceIn(0, (tracks.size - 1).coerceAtLeast(0))
        // Rotates the list so the order starts at the current track: A, B, C, D with start 2
        // become C, D, A, B.
        return ArrayList(tracks.drop(start) + tracks.take(start))
    }

    /** Adds the episode [track] to the offline copy kept under [albumId]. */
    fun savePodcast(context: Context, track: TrackListItem, albumId: Int, revision: String) {
        updateOfflineMap(context) { map ->
            val songs = map[albumId.toString()]?.songs.orEmpty().filter { it.id != track.id } + track
            map[albumId.toString()] = OfflineData(albumId, songs, revision, System.currentTimeMillis())
        }
    }

    /** Drops the episode [track] from the offline copy under [albumId], and the copy once empty. */
    fun deletePodcast(context: Context, track: TrackListItem, albumId: Int, revision: String) {
        updateOfflineMap(context) { map ->
            val stored = map[albumId.toString()] ?: return@updateOfflineMap
            val songs = stored.songs.filter { it.id != track.id }
            if (songs.isEmpty()) map.remove(albumId.toString())
            else map[albumId.toString()] = OfflineData(albumId, songs, revision, stored.entryDate)
        }
    }

    /** Lists the content in the offline content screen (blocking: call off the main thread). */
    fun saveContentToDB(
        context: Context,
        id: Int,
        title: String?,
        imageUrl: String,
        subtitle: String,
        subtitle2: String?,
        type: String,
        album: Album?,
        track: TrackListItem?
    ) {
        PantherDb.getDatabase(context).offlineContentDao.saveOfflineContent(
            OfflineContent(id, imageUrl, title ?: "", subtitle, subtitle2 ?: "", type, album, track, System.currentTimeMillis())
        )
    }

    /** Takes the content off the offline content screen (blocking: call off the main thread). */
    fun deleteContentDB(context: Context, id: Int) {
        PantherDb.getDatabase(context).offlineContentDao.deleteOfflineContent(id)
    }

    private fun readOfflineMap(context: Context): HashMap<String, OfflineData> {
        val json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(OFFLINE_MAP_KEY, "")
        if (json.isNullOrEmpty()) return HashMap()
        return try {
            // The TypeToken keeps the generic map type for Gson. A null result or a parse failure
            // yields an empty map, so the next update overwrites the stored value.
            Gson().fromJson(json, object : TypeToken<HashMap<String, OfflineData>>() {}.type) ?: HashMap()
        } catch (e: Exception) {
            HashMap()
        }
    }

    /**
     * Synchronized on the object, so concurrent read-edit-write cycles cannot interleave and lose
     * each other's changes. commit writes synchronously before the lock is released.
     */
    @Synchronized
    private fun updateOfflineMap(context: Context, change: (HashMap<String, OfflineData>) -> Unit) {
        val map = readOfflineMap(context)
        change(map)
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(OFFLINE_MAP_KEY, Gson().toJson(map)).commit()
    }

    private const val PREFERENCES = "preferences_bal_sdk"
    private const val OFFLINE_MAP_KEY = "offlineMapSP"
}
