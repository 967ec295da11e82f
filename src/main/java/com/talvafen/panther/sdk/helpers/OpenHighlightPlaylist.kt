/*
 * Converts a timeline playlist into an Album and opens its detail screen; findHighlightPlaylist
 * calls this on the main dispatcher.
 */
package com.talvafen.panther.sdk.helpers

import androidx.fragment.app.FragmentActivity

import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator

suspend fun openHighlightPlaylist(list: PlayList, activity: FragmentActivity) {

    val album = Album.convertFromPlaylist(list)
    FragmentNavigator.openDetailScreen(activity, album)
}
