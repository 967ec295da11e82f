/*
 * Hands out two PlayList service instances made from the networking module, one for the network
 * and one built with an extra true argument, and turns their responses into ApiResult values. Most
 * suspend methods share one path: send the request, and on a 401 refresh the login token and
 * resend once if the refresh succeeds. A successful response with a body becomes Success, and any
 * other response becomes Error. Exceptions are caught and returned as Error. Methods that return
 * Call only build the request and leave running it to the caller. Both services are created lazily
 * on first use from the constructor's context.
 */
package com.talvafen.panther.sdk.feature.playlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.playlistdetail.AdvertisementResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.commons.rest.SuccessNotModified
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.home.model.Screen
import com.talvafen.panther.sdk.feature.livestream.AudioGroupsPagingSource
import com.talvafen.panther.sdk.feature.livestream.model.CurrentShow
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryResponse
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.PartOfAudioGroupResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.Results
import com.talvafen.panther.sdk.ui.fragment.homefragment.PlayListStorage
import retrofit2.Call

class PlaylistRepository(context: Context? = null) {

    /**
     * Created on the first read of playList. The payment flag is read at that moment, so later
     * changes to BALPlayer.paymentAllowed do not affect this instance.
     */
    private val networkPlayList = lazy {
        createNetworkService(context)
    }

    /**
     * Built like the network service but with true as the extra argument to getRetrofitInstance.
     */
    private val cachePlayList = lazy {
        createCacheService(context)
    }

    /**
     * Each read returns the same lazily created instance.
     */
    private val playList: PlayList
        get() {
            return networkPlayList.value
        }

    private val cacheService: PlayList
        get() {
            return cachePlayList.value
        }

    /**
     * Nothing is sent here. For example, screenId 5 yields "<playlistGroup>?screen_id=5", and null
     * yields the bare group URL.
     */
    fun getPlayList(screenId: Int? = null): Call<TimeLine> {
        val playListUrl = if (screenId == null)
            BALEndPoints.playlistGroup
        else
            "${BALEndPoints.playlistGroup}?screen_id=$screenId"

        return playList.getMusicList(playListUrl)
    }

    /**
     * Uses the same request and mapping logic as the network variant, but runs it against the
     * cache-built service.
     */
    suspend fun getPlaylistCache(screenId: Int? = null): ApiResult<TimeLine> {
        return getPlayListApi(screenId, cacheService)
    }

    /**
     * A Success is returned unchanged and an Error is rebuilt with the same code and message. Any
     * other result leads to a second request, and that second result is returned whatever it is.
     */
    suspend fun getPlaylistNetwork(screenId: Int? = null): ApiResult<TimeLine> {
        val response = getPlayListApi(screenId, playList)
        if (response is Success) return response
        if (response is Error) return Error(response.code, response.message)
        // Neither a success nor an error: call once more
        return getPlayListApi(screenId, playList)
    }

    /**
     * The service is a parameter, so this one routine serves both the cache and the network
     * variants.
     */
    suspend fun getPlayListApi(screenId: Int? = null, playList: PlayList): ApiResult<TimeLine> {
        return try {
            val playListUrl = if (screenId == null)
                BALEndPoints.playlistGroup
            else
                "${BALEndPoints.playlistGroup}?screen_id=$screenId"

            // This is a var because a 401 may replace it with the retried response.
            var response = playList.getMusicListResponse(playListUrl)
            // On 401 the token is refreshed and, if that succeeds, the call is made once more
            if (response.code() == 401) {
                // If the refresh does not succeed, the original 401 response is kept and ends as
                // Error(401, message).
                val result = LoginRepository.getInstance().refreshToken()
                if (result is Success) {
                    response = playList.getMusicListResponse(playListUrl)
                }
            }
            val body = response.body()

            // A 2xx response with a null body still falls through to Error, which then carries the
            // 2xx code.
            if (response.isSuccessful && body != null) {
                val rawResponse = response.raw()
                // networkResponse is null when OkHttp answered from its cache alone. A network 304
                // means a validated cached body was used, which is reported as SuccessNotModified.
                return if (rawResponse.networkResponse != null && rawResponse.networkResponse?.code == 304) {
                    SuccessNotModified(body)
                } else {
                    Success(body)
                }
            } else {
                Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            // Exceptions from the request or the token refresh end here. The Error has only the
            // exception's message, which may be null.
            e.printStackTrace()
            Error(message = e.message)
        }
    }

    fun getNetworkPlayList():PlayList{
        return playList
    }

    fun getCachePlayList():PlayList{
        return cacheService
    }

    /**
     * A new PlayListStorage is made on each call, and incrementCount is passed to it unchanged.
     * The list that insertTimeLine returns is handed back.
     */
    suspend fun storeTimeline(
        context: Context,
        timeline: TimeLine,
        incrementCount: Boolean = false
    ): List<TimeLine> = PlayListStorage(null, context, incrementCount).insertTimeLine(timeline)

    fun getDetailPlayList(url: String): Call<DetailResponse> {
        return getNetworkPlayList().getDetailList(url)
    }

    suspend fun getDetailPlaylistCache(url: String): ApiResult<DetailResponse> {
        return getDetailPlayListApi(url, cacheService)
    }

    /**
     * Follows the same retry rule as getPlaylistNetwork, but for detail responses.
     */
    suspend fun getDetailPlaylistNetwork(url: String): ApiResult<DetailResponse> {
        val response = getDetailPlayListApi(url, getNetworkPlayList())
        if (response is Success) return response
        if (response is Error) return Error(response.code, response.message)
        // Neither a success nor an error: call once more
        return getDetailPlayListApi(url, getNetworkPlayList())
    }

    /**
     * Mirrors getPlayListApi, but uses the caller's URL exactly as given.
     */
    suspend fun getDetailPlayListApi(url: String, playList: PlayList): ApiResult<DetailResponse> {
        return try {
            var response = playList.getDetailListResponse(url)
            if (response.code() == 401) {
                val result = LoginRepository.getInstance().refreshToken()
                if (result is Success) {
                    response = playList.getDetailListResponse(url)
                }
            }
            val body = response.body()

            if (response.isSuccessful && body != null) {
                val rawResponse = response.raw()
                return if (rawResponse.networkResponse != null && rawResponse.networkResponse?.code == 304) {
                    SuccessNotModified(body)
                } else {
                    Success(body)
                }
            } else {
                Error(response.code(), response.message())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Error(message = e.message)
        }
    }


    fun testDetailResponse(url: String) = playList.testDetailResponse(url)

    fun getPartOfAudioGroups(url: String): Call<PartOfAudioGroupResponse?> = playList.getPartOfAudioGroups(url)

    /**
     * For example, id 7 yields "<playlistGroup>/playlist/7/current-live-stream-track/".
     */
    fun getLiveStreamCurrentTrack(id: Int): Call<LiveStreamTrackResponse?> {
        return playList.getLiveStreamCurrentTrack("${BALEndPoints.playlistGroup}/playlist/$id/current-live-stream-track/")
    }

    /**
     * The retry goes through playList, which is the same network instance. Unlike the playlist
     * calls, it makes no 304 distinction and does not print exceptions.
     */
    suspend fun getLivestreamCurrentMetadata(id: Int): ApiResult<LiveStreamTrackResponse> {
        val url = "${BALEndPoints.playlistGroup}/playlist/$id/current-live-stream-track/"
        return try {
            var response = getNetworkPlayList().getLiveStreamCurrentTrackResponse(url)
            if (response.code() == 401) {
                val result = LoginRepository.getInstance().refreshToken()
                if (result is Success) {
                    response = playList.getLiveStreamCurrentTrackResponse(url)
                }
            }
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body)
            else Error(response.code(), response.message())
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Requests only three history entries from the app group path.
     */
    fun getLivestreamHistory(id: Int): Call<LivestreamHistoryResponse?> {
        return playList.getLivestreamHistory("${BALEndPoints.appGroup}/playlist/$id/live-stream-history/?page_size=3")
    }

    /**
     * The URL is used as passed, with no page size added. The response is mapped like the
     * current-track metadata call.
     */
    suspend fun getLivestreamHistory(url: String): ApiResult<LivestreamHistoryResponse> {
        return try {
            var response = getNetworkPlayList().getLivestreamHistoryResponse(url)
            if (response.code() == 401) {
                val result = LoginRepository.getInstance().refreshToken()
                if (result is Success) {
                    response = getNetworkPlayList().getLivestreamHistoryResponse(url)
                }
            }
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body)
            else Error(response.code(), response.message())
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    fun getLivestreamCurrentShow(id: Int): Call<CurrentShow?> {
        return playList.getLivestreamCurrentShow("${BALEndPoints.appGroup}/playlists/$id/current-show/")
    }

    /**
     * page_size=100 asks for up to 100 screens in one request. car=true adds car=1 to the query.
     */
    suspend fun getAllScreen(car: Boolean = false): ApiResult<ArrayList<Screen>> {
        return try {
            val url = if (car) "${BALEndPoints.appGroup}/choices/screens?car=1&page_size=100" else
                "${BALEndPoints.appGroup}/choices/screens?page_size=100"
            var response = playList.getAllScreens(url)
            if (response.code() == 401) {
                val result = LoginRepository.getInstance().refreshToken()
                if (result is Success) {
                    response = playList.getAllScreens(url)
                } else if (result is Error) return Error(response.code(), "401")
            }
            val body = response.body()
            // The screens are copied into a new ArrayList. A failure always gets the fixed message
            // "error" instead of the server's message.
            if (response.isSuccessful && body != null) Success(ArrayList(body.screens))
            else {
                Error(response.code(), "error")
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    fun getAdvertisement(
        playlistId: Int,
        userMix: Boolean = false
    ): Call<HashMap<String, ArrayList<AdvertisementResponse>?>?> {
        // userMix switches to the user-mix path under the app group. Otherwise the playlist path
        // under the playlist group is used.
        val url = if (userMix)
            "${BALEndPoints.appGroup}/user-mix/$playlistId/advertisement/"
        else
            "${BALEndPoints.playlistGroup}/playlist/$playlistId/advertisement/"
        return playList.getAdvertisement(url)
    }

    /**
     * Always uses the network service and maps every successful body to Success, with no 304
     * check.
     */
    suspend fun getPlaylistDetail(url: String): ApiResult<DetailResponse> {
        try {
            var response = playList.getPlaylistDetails(url)
            if (response.code() == 401) {
                val result = LoginRepository.getInstance().refreshToken()
                if (result is Success) {
                    response = playList.getPlaylistDetails(url)
                }
            }
            val body = response.body()
            if (response.isSuccessful && body != null) {
                return Success(body)
            }
            return Error(response.code(), response.message())
        } catch (ex: Exception) {
            return Error(message = ex.message)
        }
    }

    /**
     * Each call creates its own Pager with pages of 20 and no placeholders. The returned LiveData
     * emits pages as it is observed, and nothing here actually suspends.
     */
    suspend fun getAudioGroups(
        albumId: Int
    ): LiveData<PagingData<Results>> {
        // The factory builds a new PagingSource on each call, since Paging needs a fresh source
        // after invalidation.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { AudioGroupsPagingSource(albumId) }
        ).liveData
    }

    companion object {

        /**
         * A null paymentAllowed counts as false.
         */
        fun createNetworkService(context: Context?): PlayList {
            return BALNetworkModule.getRetrofitInstance(BALPlayer.paymentAllowed?.isPaymentAllowed == true, context).create(PlayList::class.java)
        }

        /**
         * Takes the same inputs as createNetworkService plus a trailing true, which cachePlayList
         * uses.
         */
        fun createCacheService(context: Context?): PlayList {
            return BALNetworkModule.getRetrofitInstance(BALPlayer.paymentAllowed?.isPaymentAllowed == true, context, true).create(PlayList::class.java)
        }

    }

}
