/*
 * Replaces the manager's recent list with every album from the favorites database, sorted newest
 * first by last_date_added.
 */
package com.talvafen.panther.sdk.feature.auto

import com.talvafen.commons.db.FavoritesDb
import kotlinx.coroutines.delay

suspend fun loadRecentlyPlayed(manager: AndroidAutoManager, addDelay: Boolean) {
    // Waits 500 ms before reading only when addDelay is true.
    if (addDelay) delay(500)

    val db = FavoritesDb.getDatabase(manager.context)
    val recentAlbumsDao = db.getRecentAlbumsDao()
    // Most recent albums first
    manager.recentlyPlaylists =
        recentAlbumsDao.allAlbums.sortedByDescending { it.last_date_added }.toMutableList()
}
