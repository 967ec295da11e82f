package com.talvafen.panther.sdk.feature.favorites.repository

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback

/**
 * The repository which is used for making the RestAPI calls for the FAVORITES list
 */
class FavoritesRepository : BALBaseRepository() {
    private val api : FavoritesApi = BALNetworkModule.getRetrofitInstance().create(FavoritesApi::class.java)

    companion object {

        // This is done for lazy initialization of FavoriteRepository
        @JvmField
        val lazyInstance:Lazy<FavoritesRepository> = lazy {
            // The Lazy wrapper defers touching the holder until value is read, so the repository
            // and its network module are not created when the companion loads.
            SingletonHolder2.instance
        }

        // This is for obtaining the singleton instance object
        fun getInstance() : FavoritesRepository {
            return lazyInstance.value
        }
    }


    // Holder of the singleton instance
    private object SingletonHolder2 {
        /**
         * The only place a FavoritesRepository is constructed here; the holder object is
         * initialized on first access, so every caller shares one instance and one Retrofit API
         * proxy.
         */
        val instance =  FavoritesRepository()
    }


    /**
     * Make delete favorite item call using restAPI call
     *
     * @param id :- Identifies the ID of the injectable object needed for the REST API call
     * @param callback :- The called which is received after the REST API call is initialised
     */
    fun deleteFavoriteItem(id: Int?, callback: BALRestCallback<Any>) {
        // A null id makes this a no-op: no request is sent and the callback is never invoked, so
        // callers waiting on it get no result.
        if (id != null) {
            // The trailing slash is kept on the path; with id 42 the path ends in
            // "/user/favorites/remove/42/".
            val url = BALEndPoints.appGroup + "/user/favorites/remove/" + id.toString() + "/"
            api.deleteFavoriteItem(url)
                .enqueue(DeleteFavoriteItemCallback(callback, this))
        }
    }


    /**
     * Method for downloading the favorite track list from the server
     *
     * @param playListId :- Identifies the injectable playlist id that is needed for the REST API call
     * @param callback :- The called which is received after the REST API call is initialised
     */
    fun downloadFavoritesTrackList(
        playListId: Int,
        callback: BALRestCallback<FavoritesTrackIModelResponse>
    ) {
       val url = BALEndPoints.appGroup + "/playlist/" + playListId.toString() + "/user/favorites-list/"
        api.getFavoritesTrackList(url)
            .enqueue(FavoritesTrackListCallback(callback))
    }



    /**
     * Method for downloading the favorite tracks from the location using TYPE parameter
     *
     * @param page :-  Identifies the injectable page object that is needed for the REST API call
     * @param type :- Identifies depending on the type of favorite
     * @param callback :- The called which is received after the REST API call is initialised
     * @param pageSize :- Number of items requested per page
     */
    fun downloadPlaylistFavorites(
        page: Int,
        type: String,
        callback: BALRestCallback<FavoritesPaginationModelResponse>,
        pageSize: Int = 10
    ) {
        // Query values are appended without URL encoding, so type must already be URL-safe; page 1
        // with the default size yields "?page=1&page_size=10&type=...".
        val url = BALEndPoints.appGroup + "/user/favorites/" + "?page=" + page + "&page_size=" + pageSize + "&type=" + type
        api.getFavoritesPaginationList(url)
            .enqueue(PlaylistFavoritesCallback(callback, this))
    }


    /**
     * The method that is used for updating all the favorites
     *
     * @param body :- The request model that is supplied to the METHOD
     * @param callback :- The called which is received after the REST API call is initialised
     */
    fun launchUpdateAllFavorites(body: FavoritesModelRequest, callback: BALRestCallback<Any>) {
        // Same path as the paginated listing, but without query parameters, and it sends the whole
        // request body.
        val url = BALEndPoints.appGroup + "/user/favorites/"
        api.updateAllFavorites(url, body)
            .enqueue(UpdateAllFavoritesCallback(callback, this))
    }
}
