/*
 * Extension functions that let any section view load content over the network instead of from its
 * timeline. Both public livestream loaders go through one private routine. That routine reads the
 * livestream id from the section config, optionally fetches the current track, and hands
 * everything to the history loader. The two mapping functions turn track and history responses
 * into section items, each using the section's livestream id as the item id, so a tap opens the
 * livestream.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.rest.Success
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * The content that a section loads itself instead of taking it from the timeline: the articles of a
 * remote news source and the tracks played on a livestream.
 */

/** Loads the section's remote articles (its `remote_data_url`); both callbacks run on the main thread. */
internal fun BALSectionsView.getRemoteNews(
    onSuccess: (ArrayList<DisplayHighlight>) -> Unit,
    onError: () -> Unit,
) = loadRemoteNews(this, onSuccess, onError)

/**
 * Loads the history of the section's livestream; when the history is still empty, shows the track
 * playing now instead. Both callbacks run on the main thread.
 */
internal fun BALSectionsView.launchLiveStreamCurrentTrack(
    success: (ArrayList<DisplayHighlight>) -> Unit,
    failure: () -> Unit,
) = loadLivestreamContent(withCurrentTrack = true, success, failure)

/** Loads the history of the section's livestream again. Both callbacks run on the main thread. */
internal fun BALSectionsView.getLivestreamHistory(
    success: (ArrayList<DisplayHighlight>) -> Unit,
    failure: () -> Unit,
) = loadLivestreamContent(withCurrentTrack = false, success, failure)

/**
 * Example: launchLiveStreamCurrentTrack arrives here with withCurrentTrack true and makes two
 * calls, current metadata and then history; getLivestreamHistory makes only the history call.
 */
private fun BALSectionsView.loadLivestreamContent(
    withCurrentTrack: Boolean,
    success: (ArrayList<DisplayHighlight>) -> Unit,
    failure: () -> Unit,
) {
    // A section without a config or without a livestream id fails at once, on the caller's thread
    // and before any coroutine starts.
    val livestreamId = section.config?.livestreamId
    if (livestreamId == null) {
        failure()
        return
    }
    // A new repository for every load, built from the view's context.
    val repository = PlaylistRepository(context)
    // GlobalScope is not tied to the view, so the load keeps running after the view goes away; the
    // IO dispatcher keeps the network calls off the main thread.
    GlobalScope.launch(Dispatchers.IO) {
        // A failed current-track fetch does not stop the load; it only leaves current null, and
        // the history is still requested.
        val current = if (withCurrentTrack) {
            val result = repository.getLivestreamCurrentMetadata(livestreamId)
            // Any result other than Success becomes null.
            if (result is Success) result.data else null
        } else null
        // Failure is posted to the main thread here, while success is passed on unchanged to the
        // history loader together with the current track, which may be null.
        loadLivestreamHistory(repository, this@loadLivestreamContent, current, livestreamId,
            onError = { GlobalScope.launch(Dispatchers.Main) { failure() } },
            onSuccess = success)
    }
}

/** The tracks recognised on the livestream now, as section items. */
internal fun BALSectionsView.livestreamTrackToHighlights(response: LiveStreamTrackResponse): ArrayList<DisplayHighlight> =
    ArrayList(response.data.orEmpty().flatMap { it.metadata?.music.orEmpty() }.map { track ->
        DisplayHighlight(
            id = section.config?.livestreamId ?: 0,
            type = HighlightItemTypes.LIVESTREAM.type,
            title = track.title,
            subTitle = track.artists?.mapNotNull { it?.name }?.joinToString(", "),
            imageUrl = track.coverImageUrl,
            contentType = "livestream_history",
        )
    })

/** The tracks played on the livestream, newest first, as section items (a tap opens the livestream). */
internal fun BALSectionsView.livestreamHistoryToHighlights(history: LivestreamHistoryResponse): ArrayList<DisplayHighlight> =
    ArrayList(history.results.map { item ->
        DisplayHighlight(
            id = section.config?.livestreamId ?: 0,
            type = HighlightItemTypes.LIVESTREAM.type,
            title = item.currentTitle,
            subTitle = item.currentArtistName,
            imageUrl = item.coverImageUrl,
            contentType = "livestream_history",
            publishedDate = item.streamedTime,
        )
    })
