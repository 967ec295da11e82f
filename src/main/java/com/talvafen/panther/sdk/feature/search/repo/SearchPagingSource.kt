/*
 * Supplies paged playlist search results to the Paging library from the playlist-choices endpoint.
 * The first load builds a URL from the query and page size, and later loads use the next or
 * previous URLs the server returned as keys. A 401 triggers one token refresh and retry, and any
 * remaining failure becomes a LoadResult.Error.
 */
package com.talvafen.panther.sdk.feature.search.repo

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.search.model.AllSearchItem
import com.talvafen.panther.sdk.feature.search.model.SearchItem
import com.talvafen.panther.sdk.feature.search.networking.SearchApi

import retrofit2.Response

class SearchPagingSource(private val query: String = "") : PagingSource<String, SearchItem>() {

    private val searchApi = BALNetworkModule.getRetrofitInstance().create(SearchApi::class.java)

    /**
     * Returning null makes every refresh start again from the query-built first URL instead of
     * near the last viewed page.
     */
    override fun getRefreshKey(state: PagingState<String, SearchItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SearchItem> {
        // A null key means the initial load. The query is URL-encoded so that characters such as
        // spaces or & cannot break the query string.
        val currentKey =
            params.key ?: "${BALEndPoints.appGroup}/choices/playlists/?search=${Uri.encode(query)}&page_size=$PAGE_SIZE"

        return try {
            var response = searchApi.getPlaylistChoices(currentKey)
            val unAuthorized = 401

            // Retry once with a fresh token when the session has expired
            if (response.code() == unAuthorized) {
                val result = LoginRepository.getInstance().refreshToken()
                // If the refresh fails, the original 401 response is kept and ends up in the error
                // branch below.
                if (result is Success) {
                    response = searchApi.getPlaylistChoices(currentKey)
                }
            }

            val body = response.body()
            val count = body?.count

            if (response.isSuccessful && body != null) {
                // A null next or previous value from the server ends paging in that direction.
                return LoadResult.Page(
                    data = body.results,
                    prevKey = body.previous,
                    nextKey = body.next
                )
            }

            LoadResult.Error(Exception(toErrorMessage(response)))
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private fun toErrorMessage(response: Response<AllSearchItem>): String =
        BALRestErrorManager.getInstance().handleError(response, true)

    companion object {
        const val PAGE_SIZE = 100
    }
}
