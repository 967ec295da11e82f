/*
 * Finds which playlist in the first stored timeline a link refers to by slug substring. It then
 * converts that playlist to an Album and opens the full-screen player on the main thread.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.view.View
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.PantherDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun resolvePlaylistLink(view: View, link: String, fragment : BaseNewsFragment) {
    val db = PantherDb.getDatabase(view.context)
    // Ignores the link if the timeline table is empty.
    val timeLine = db.timeLineDao.all.firstOrNull() ?: return
    var playList : PlayList? = null
    for (list in timeLine.playlists){
        // The first playlist in list order whose slug occurs in the link wins; later matches are
        // ignored.
        if (link.contains(list.slug)){
            playList = list
            break
        }
    }
    if (playList != null){
        GlobalScope.launch(Dispatchers.Main) {
            val album = Album.convertFromPlaylist(playList)
            fragment.launchFullScreenPlayer(album)
        }
    }
}
