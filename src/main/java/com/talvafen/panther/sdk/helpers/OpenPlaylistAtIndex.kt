/*
 * Like openHighlightPlaylist, but also passes false and idToOpen to the detail screen after
 * converting the playlist to an Album.
 */
package com.talvafen.panther.sdk.helpers

import androidx.fragment.app.FragmentActivity

import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator

suspend fun openPlaylistAtIndex(list: PlayList, activity: FragmentActivity, idToOpen: Int) {

    val album = Album.convertFromPlaylist(list)
    FragmentNavigator.openDetailScreen(activity, album, false, idToOpen)
}
