package com.talvafen.panther.sdk.helpers

import androidx.fragment.app.FragmentActivity

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.db.TimeLine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Reads the first stored timeline; an empty table finds nothing, and a null externalUrl throws on
 * the first playlist checked.
 */
suspend fun findHighlightPlaylist(activity: FragmentActivity, highlight: DisplayHighlight) {
    val timeLine: TimeLine =
        PantherDb.getDatabase(activity).timeLineDao.all.firstOrNull() ?: return
    val playlists: List<PlayList> = timeLine.playlists

    var list: PlayList? = null

    // The first playlist whose slug appears in the highlight's external URL
    for (list2 in playlists) {
        if (highlight.externalUrl!!.contains((list2.slug))) {
            list = list2
            break
        }
    }

    // With no matching slug nothing opens and no error is raised.
    list?.let {
        // The screen opens on the main thread in GlobalScope, so it is not cancelled with the
        // caller and this function returns before it opens.
        GlobalScope.launch(Dispatchers.Main) {
            openHighlightPlaylist(it, activity)
        }
    }
}
