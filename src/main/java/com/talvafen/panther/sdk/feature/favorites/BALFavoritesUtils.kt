/*
 * Each call starts its own coroutine on the IO dispatcher, writes the favourites table first, then
 * calls the repository, and finally switches to the main thread to post the event and show a
 * snackbar. Backend results reach only a logging callback, so the event and the confirmation never
 * depend on what the server answers.
 */
package com.talvafen.panther.sdk.feature.favorites

import android.app.Activity
import android.content.Context
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesModelRequest
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Marks and unmarks favourite tracks: kept in the local favourites table, sent to the backend and
 * announced with [FavoriteAddedEvent] / [FavoriteRemovedEvent]. From Android Auto ([isAndroidAuto])
 * there is no screen to show the confirmation on.
 */
object BALFavoritesUtils {

    fun addFavorite(context: Context, track: TrackListItem, isAndroidAuto: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = FavoritesDb.getDatabase(context).getFavoritesDao()
            dao.insert(track)
            // After the insert the whole table is read back and every non-null id is sent, so the
            // backend gets the full list rather than just the new track.
            val ids = dao.getAllFavorites().mapNotNull { it.id }
            FavoritesRepository.getInstance().launchUpdateAllFavorites(FavoritesModelRequest(ids), logOnly("update"))
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(FavoriteAddedEvent(track))
                confirm(context, isAndroidAuto, R.string.favorite_added)
            }
        }
    }

    fun removeFavorite(context: Context, track: TrackListItem, isAndroidAuto: Boolean = false) {
        CoroutineScope(Dispatchers.IO).launch {
            FavoritesDb.getDatabase(context).getFavoritesDao().delete(track)
            // Removal sends only this track's id.
            FavoritesRepository.getInstance().deleteFavoriteItem(track.id, logOnly("remove"))
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(FavoriteRemovedEvent(track))
                confirm(context, isAndroidAuto, R.string.favorite_removed)
            }
        }
    }

    private fun confirm(context: Context, isAndroidAuto: Boolean, text: Int) {
        // Needs an Activity for the snackbar; an application or service context shows nothing,
        // just as Android Auto does.
        if (!isAndroidAuto && context is Activity) BALSnackBarUtils.show(context, context.getString(text))
    }

    /**
     * Success is ignored. A failure is logged with the name of the action, as in "favourite update
     * failed: ...".
     */
    private fun logOnly(what: String) = object : BALRestCallback<Any> {
        override fun onSuccess(model: Any?) {}
        override fun onError(errorMsg: String) {
            Timber.e("favourite $what failed: $errorMsg")
        }
    }
}
