package com.talvafen.panther.sdk.feature.playlist

import com.talvafen.commons.api.pojo.response.playlistdetail.AdvertisementResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.feature.home.model.ScreensResponse
import com.talvafen.panther.sdk.feature.livestream.model.CurrentShow
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The playlist API: every call takes the full URL, built by its caller from BALEndPoints'
 * playlist and app groups (timeline `{playlistGroup}[?screen_id=]`, detail `playlist_url`,
 * `{playlistGroup}/playlist/{id}/advertisement/`, live stream and screen calls).
 */
interface PlayList {
    @GET
    fun getMusicList(@Url url: String): Call<TimeLine>

    @GET
    suspend fun getMusicListResponse(@Url url: String): Response<TimeLine>

    @GET
    fun getDetailList(@Url url: String): Call<DetailResponse>

    @GET
    suspend fun getDetailListResponse(@Url url: String): Response<DetailResponse>

    @GET
    fun testDetailResponse(@Url url: String): Call<DetailResponse>

    @GET
    suspend fun getPlaylistDetails(@Url url: String): Response<DetailResponse>

    @GET
    fun getAdvertisement(@Url url: String): Call<HashMap<String, ArrayList<AdvertisementResponse>?>?>

    @GET
    fun getLivestreamHistory(@Url url: String): Call<LivestreamHistoryResponse?>

    @GET
    suspend fun getLivestreamHistoryResponse(@Url url: String): Response<LivestreamHistoryResponse>

    @GET
    suspend fun getLivestreamHistoryPagination(@Url url: String): Response<LivestreamHistoryResponse>

    @GET
    fun getLivestreamCurrentShow(@Url url: String): Call<CurrentShow?>

    @GET
    suspend fun getAllScreens(@Url url: String): Response<ScreensResponse>
}
