package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Posted on EventBus when an episode changed on its detail screen (e.g. downloaded), so the list shows the new state. */
data class PodcastUpdatedEvent(val track: TrackListItem)
