/*
 * Loads the mixer's playlist choices page by page, using full request URLs as page keys. The first
 * load builds a search URL from query. Later loads use the previous and next URLs that the server
 * returns, unchanged. A 401 response triggers one token refresh and one retry with the same URL.
 * Any failure becomes a LoadResult.Error, so the paging library reports it and does not crash.
 */
package com.talvafen.panther.sdk.feature.mixer.repo

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.mixer.model.AllMixChoices
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import com.talvafen.panther.sdk.feature.mixer.networking.MixerApi
import retrofit2.Response

class PlaylistPagingSource(
    private val query: String = ""
) : PagingSource<String, PlaylistMixItem>() {

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * Each paging source creates its own MixerApi from the shared Retrofit instance.
     */
    private var mixerApi: MixerApi = BALNetworkModule.getRetrofitInstance().create(MixerApi::class.java)

    /**
     * Turns a failed response into the message text used for the error result.
     */
    private fun handleError(response: Response<AllMixChoices>): String =
        BALRestErrorManager.getInstance().handleError(response, true)

    override suspend fun load(params:
                              LoadParams<String>): LoadResult<String, PlaylistMixItem> {
        return try {
            // A null key means the initial load, so the query is added to the search URL.
            // Uri.encode keeps it a single parameter, for example "rock mix" becomes "rock%20mix".
            // Non-null keys are server-supplied URLs and are used as given.
            val url = params.key ?:
            BALEndPoints.appGroup + "/choices/mixes/playlists/?mode=playlist&search=" + Uri.encode(query)

            var response = mixerApi.getPlaylistChoices(url)
            // Only one refresh and retry are attempted. If the refresh fails or the retry is also
            // rejected, that response goes to the error branch below.
            if (response.code() == 401) {
                val tokenRefresh = LoginRepository.getInstance().refreshToken()
                if (tokenRefresh is Success) {
                    response = mixerApi.getPlaylistChoices(url)
                }
            }

            val allChoices = response.body()

            return if (response.isSuccessful && allChoices != null) {
                // A null previous or next from the server ends paging in that direction.
                val pagingData: LoadResult<String, PlaylistMixItem> = LoadResult.Page(
                    allChoices.results, allChoices.previous, allChoices.next
                )
                pagingData
            } else {
                LoadResult.Error(Exception(handleError(response)))
            }
        } catch (e: java.lang.Exception) {
            // Exceptions from the network call or from parsing are wrapped here, not thrown to the
            // pager.
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes every refresh start again from the initial search URL, not from the
     * current position.
     */
    override fun getRefreshKey(state:
                               PagingState<String, PlaylistMixItem>): String? = null
}
