/*
 * Wraps LivestreamHistoryPagingSource for one playlist in a Pager that uses the source's own
 * PAGE_SIZE and no placeholders. Each call builds a new Pager and a new flow.
 */
package com.talvafen.panther.sdk.feature.livestream.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import kotlinx.coroutines.flow.Flow

/** The pages of a live stream's history (newest first), loaded from the backend as they are scrolled to. */
class LivestreamHistoryRepository {
    fun getLivestreamHistory(playlistId: Int): Flow<PagingData<LivestreamHistoryItem>> =
        Pager(PagingConfig(pageSize = LivestreamHistoryPagingSource.PAGE_SIZE, enablePlaceholders = false)) {
            // The factory runs again whenever Paging invalidates, giving a fresh source for the
            // same playlist id.
            LivestreamHistoryPagingSource(playlistId)
        }.flow
}
