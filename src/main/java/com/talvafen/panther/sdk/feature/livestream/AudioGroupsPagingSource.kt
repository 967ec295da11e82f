/*
 * Loads an album's audio-group contents page by page for Paging, keyed by full request URLs that
 * the server returns. Each load sends one request through the PlayList service and turns the reply
 * into a page or an error.
 */
package com.talvafen.panther.sdk.feature.livestream

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.player.livestream.entities.PartOfAudioGroupResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.Results
import com.talvafen.panther.sdk.feature.playlist.PlayList
import retrofit2.Response

class AudioGroupsPagingSource(
    val albumId: Int
) : PagingSource<String, Results>() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * The Retrofit instance depends on the payment flag being true; a missing flag counts as
     * false.
     */
    private var playList: PlayList =
        BALNetworkModule.getRetrofitInstance(BALPlayer.paymentAllowed?.isPaymentAllowed == true)
            .create(PlayList::class.java)

    private fun Response<PartOfAudioGroupResponse>.toErrorMessage(): String = BALRestErrorManager.getInstance().handleError(this, true)

    /**
     * Null makes a refresh start again from the album's first URL.
     */
    override fun getRefreshKey(state: PagingState<String, Results>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Results> {
        // For example, albumId 7 gives appGroup + "/audio-group-content/7/"; later keys are the
        // server's own next or previous URLs.
        val url = params.key ?: BALEndPoints.appGroup + "/audio-group-content/" + albumId + "/"
        return try {
            val response: Response<PartOfAudioGroupResponse> = playList.getPartOfAudioGroupsSuspend(url)
            val data = response.body()
            if (response.isSuccessful && data != null) {

                // A null previous or next ends paging in that direction.
                LoadResult.Page(
                    data = data.results,
                    prevKey = data.previous,
                    nextKey = data.next
                )
            } else {
                // Covers both failed status codes and successful replies without a body.
                LoadResult.Error(Exception(response.toErrorMessage()))
            }
        } catch (e: Exception) {
            // Network and parsing exceptions become errors instead of escaping to the pager.
            LoadResult.Error(e)
        }
    }
}
