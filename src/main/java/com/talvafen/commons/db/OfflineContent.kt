/*
 * Describes one saved row of the offline_content table: display text, a type tag, an optional
 * album or track payload and a creation time.
 */
package com.talvafen.commons.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

@Entity(tableName = "offline_content")
data class OfflineContent (
    @PrimaryKey(autoGenerate = false)
    val id : Int,
    val coverImg : String,
    val title : String,
    val subtitle : String,
    val subtitle2 : String,
    val type : String,
    val album: Album?,
    val trackListItem: TrackListItem?,
    val createdAt : Long
) {
    /**
     * The type column is a plain String, so values other than these two are not rejected.
     */
    companion object {
        const val PLAYLIST_TYPE = "playlist"
        const val PODCAST_TYPE = "podcast"
    }
}
