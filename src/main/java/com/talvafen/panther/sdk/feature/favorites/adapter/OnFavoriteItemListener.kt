/*
 * Callbacks from a favourites list to its host: a tap on a track, or a removal with the row's
 * adapter position and mode.
 */
package com.talvafen.panther.sdk.feature.favorites.adapter

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** What a favourites list reports back to the view that holds it. */
interface OnFavoriteItemListener {
    fun onFavoriteClicked(track: TrackListItem)
    fun onFavoriteDeleted(track: TrackListItem, position: Int, trackType: String)
}
