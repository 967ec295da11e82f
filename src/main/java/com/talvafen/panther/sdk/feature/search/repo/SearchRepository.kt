/*
 * Exposes the playlist search as a paging flow. The Pager asks its factory for a new
 * SearchPagingSource, bound to the same query, each time paging starts or is invalidated.
 */
package com.talvafen.panther.sdk.feature.search.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.panther.sdk.feature.search.model.SearchItem
import kotlinx.coroutines.flow.Flow

class SearchRepository : BALBaseRepository() {

    /** The playlists matching query, paged by the server's next links. */
    fun getPlaylistsChoices(query: String = ""): Flow<PagingData<SearchItem>> =
        Pager(
            config = PagingConfig(pageSize = SearchPagingSource.PAGE_SIZE),
            pagingSourceFactory = { SearchPagingSource(query) }
        ).flow
}
