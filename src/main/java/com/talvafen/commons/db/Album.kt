package com.talvafen.commons.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/**
 * A playlist, podcast or live stream as the app keeps it: favourites, recently played and the
 * last selected album share the table `album`.
 */
@Entity(tableName = "album")
data class Album(
    var cover_image_url: String? = null,
    var og_image_url: String? = null,
    var name: String? = null,
    var name_display: String? = null,
    var subtitle: String? = null,
    var subtitle2: String? = null,
    var mode: String? = null,
    var promoted_logo: String? = null,
    var promoted_link: String? = null,
    var promotedTitle: String? = null,
    var color_code: String? = null,
    var playlist_url: String? = null,
    var livechannel_url: String? = null,
    var live_video_url: String? = null,
    var description: String? = null,
    var descriptionMd: String? = null,
    @PrimaryKey
    var id: Int = 0,
    var total_playtime: Int = 0,
    var outdated: Boolean = false,
    var revision: String? = null,
    var podcastItems: List<TrackListItem> = ArrayList(),
    var podcastIndex: Int = 0,
    var last_date_added: Long = 0L,
    var typeString: String? = null,
    var preRollEnabled: Boolean = false,
    var partOfAudioGroup: Boolean? = null,
    var mixingEnabled: Boolean = false,
    var isSponsored: Boolean = false,
)
