/*
 * Fetches livestream history from the section's remote data URL, turns it into display highlights,
 * caches them under the livestream id and passes them to onSuccess on the main thread. An Error
 * result calls onError instead.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.livestream.LivestreamHistoryHelper
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLivestreamHistory(
    repository: PlaylistRepository,
    view: BALSectionsView,
    liveStreamTrackResponse: LiveStreamTrackResponse?,
    livestreamId: Int,
    onError: () -> Unit,
    onSuccess: (ArrayList<DisplayHighlight>) -> Unit
) {
    val result = repository.getLivestreamHistory(view.section.remote_data_url.toString())

    if (result is Success) {
        val history = result.data
        val items =
            if (history.results.isEmpty() && liveStreamTrackResponse != null) {
                // No history yet: build the items from the current track response
                view.livestreamTrackToHighlights(liveStreamTrackResponse)
            } else {
                // This branch is also taken when history is empty but no track response was given.
                view.livestreamHistoryToHighlights(history)
            }

        // Save items
        LivestreamHistoryHelper.saveLivestreamHistory(livestreamId, items)

        // Only the callback moves to Main. The fetch and the save run on the caller's dispatcher.
        withContext(Dispatchers.Main) {
            onSuccess(items)
        }

    } else if (result is Error) {
        // A result that is neither Success nor Error calls neither callback.
        onError()
    }
}
