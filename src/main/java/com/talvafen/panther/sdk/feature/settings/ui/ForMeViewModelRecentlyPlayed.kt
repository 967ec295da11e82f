/*
 * Reads the most recently stored album from the favorites database and posts it to the view
 * model's recentAlbum live data.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import android.content.Context
import com.talvafen.commons.db.FavoritesDb

internal suspend fun ForMeViewModel.recentlyPlayed(context: Context) {
    val database =
        FavoritesDb.getDatabase(context).recentAlbumsDao
    val lastAlbum=database.lastAlbum
    this.recentAlbum.postValue(lastAlbum)
}
