/*
 * Serves the For Me screen from several sources: network calls through the voucher and favourites
 * repositories, the offline content DAO of the database, and a recently played loader run on the
 * IO dispatcher. Each network method creates a new LiveData, starts its call and returns the
 * LiveData at once. The answer adapter then turns the repository callback into a posted value.
 * Observers must therefore subscribe to the object each call returns.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesPaginationModelResponse
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesRepository
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import com.talvafen.panther.sdk.feature.voucher.rest.VoucherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.talvafen.panther.sdk.feature.settings.ui.recentlyPlayed as loadRecentlyPlayed

/**
 * The For Me screen's data: the wallet's vouchers, the first page of favourites, the last played
 * album and the number of offline items. Each call answers on the LiveData it returns (null when
 * the call failed).
 */
class ForMeViewModel : ViewModel() {

    /** The last album played, posted by [recentlyPlayed]. */
    val recentAlbum = MutableLiveData<Album?>()

    fun getLastAlbumAdded(): LiveData<Album?> = recentAlbum

    /** Reads the last played album off the main thread into [recentAlbum]. */
    fun recentlyPlayed(context: Context) {
        // Only the application context is handed to the background job, so the job holds no
        // reference to the caller's context.
        val appContext = context.applicationContext
        // The call goes through the alias because Kotlin would otherwise pick the member
        // recentlyPlayed, which would then call itself. viewModelScope cancels the job when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO) { loadRecentlyPlayed(appContext) }
    }

    fun launchGetVouchers(): LiveData<VoucherResponse?> =
        MutableLiveData<VoucherResponse?>().also { VoucherRepository.instance.launchGetVouchers(answer(it)) }

    fun downloadFavoritesForMeSection(): LiveData<FavoritesPaginationModelResponse?> =
        MutableLiveData<FavoritesPaginationModelResponse?>().also {
            // Only the first page is requested here.
            FavoritesRepository.getInstance().downloadPlaylistFavorites(1, "all", answer(it))
        }

    fun getOfflineRowCount(context: Context): LiveData<Int> =
        PantherDb.getDatabase(context).offlineContentDao.rowCount

    /**
     * postValue is used because it works from any thread the callback arrives on. An error message
     * is dropped, and the caller sees only null.
     */
    private fun <T> answer(data: MutableLiveData<T?>) = object : BALRestCallback<T> {
        override fun onSuccess(model: T?) = data.postValue(model)
        override fun onError(errorMsg: String) = data.postValue(null)
    }
}
