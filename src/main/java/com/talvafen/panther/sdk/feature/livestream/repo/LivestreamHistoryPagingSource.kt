/*
 * Pages through a playlist's livestream history for the Paging library, using full request URLs as
 * page keys. The first load builds its URL from the app group, the playlist id and the page size.
 * Later loads use the previous and next URLs that the server returns in each response. A 401
 * response triggers one token refresh and a single retry. Any other failed response, or one with
 * an empty body, becomes a LoadResult.Error that carries the error manager's message.
 */
package com.talvafen.panther.sdk.feature.livestream.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryResponse
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.playlist.PlayList

import retrofit2.Response

internal class LivestreamHistoryPagingSource(val playlistId: Int = 0) : PagingSource<String, LivestreamHistoryItem>() {

    /**
     * The Retrofit instance depends on the payment flag, which counts as true only when
     * paymentAllowed is non-null and its isPaymentAllowed is true.
     */
    private var playList: PlayList =
        BALNetworkModule.getRetrofitInstance(BALPlayer.paymentAllowed?.isPaymentAllowed == true)
            .create(PlayList::class.java)

    private fun Response<LivestreamHistoryResponse>.toErrorMessage(): String {
        return BALRestErrorManager.getInstance().handleError(this, true)
    }

    /**
     * Returning null means a refresh restarts from the first-page URL rather than near the last
     * viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, LivestreamHistoryItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, LivestreamHistoryItem> {
        // The key is null only on the first load, so with playlistId 7 the URL is appGroup +
        // "/playlist/7/live-stream-history?page_size=20".
        val url =
            params.key ?: (BALEndPoints.appGroup + "/playlist/" + playlistId + "/live-stream-history?page_size=" + PAGE_SIZE)

        return try {
            var response = playList.getLivestreamHistoryPagination(url)

            // On an expired session, refresh the token once and retry the request
            if (response.code() == 401) {
                val repo = LoginRepository.getInstance()
                // If the refresh fails, the original 401 response falls through to the error
                // branch below.
                if (repo.refreshToken() is Success) {
                    response = playList.getLivestreamHistoryPagination(url)
                }
            }

            val body = response.body()
            if (response.isSuccessful && body != null) {
                // A null previous or next link ends paging in that direction.
                LoadResult.Page(
                    data = body.results,
                    prevKey = body.previous,
                    nextKey = body.next
                )
            } else {
                LoadResult.Error(Exception(response.toErrorMessage()))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        /**
         * Page size is only sent in the first-page URL, and later keys are whatever URLs the
         * server returns.
         */
        const val PAGE_SIZE = 20
        const val PREFETCH_SIZE = 5
    }
}
