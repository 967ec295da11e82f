package com.talvafen.commons.api.pojo.response.playlistdetail

import com.google.gson.annotations.SerializedName

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Highlight
import com.talvafen.commons.api.pojo.response.timeline.PDF
import com.talvafen.commons.api.pojo.response.timeline.Person
import com.talvafen.commons.api.pojo.response.timeline.Section

/**
 * The detail of a playlist with its tracks, cached by id in `DetailResponse`.
 */
@Entity(tableName = "DetailResponse")
data class DetailResponse(
    var file_url: String? = null,
    var cover_image_url: String? = null,
    var og_image_url: String? = null,
    var superhighlight_image_url: String? = null,
    var name_offline_display: String? = null,
    var dash_manifest_uri: String? = null,
    var description: String? = null,
    var nameDisplayHtml: String? = null,
    var track_list: List<TrackListItem>? = null,
    var offline_playlist_url: String? = null,
    var hls_manifest_uri: String? = null,
    var cover_image_preview_url: String? = null,
    var name: String? = null,
    var name_display: String? = null,
    var playlist_url: String? = null,
    var revision: String? = null,
    var refreshData: Int? = null,
    var available_replay_time: Int? = null,
    @PrimaryKey
    var id: Int? = null,
    var article_list: List<Article>? = null,
    var total_playtime_crossfade: Int? = null,
    var track_schedule: List<TrackScheduleItem?>? = null,
    var updated: String? = null,
    var promoted_logo: String? = null,
    var promoted_link: String? = null,
    var curator_name: String? = null,
    var curator_thumb: String? = null,
    var curator_article_id: Int? = null,
    var partOfAudioGroup: Boolean? = null,
    var articles: List<Article>? = null,
    var pdfs: List<PDF>? = null,
    var highlight_items: List<Highlight>? = null,
    var share_url: String? = null,
    var persons: List<Person>? = null,
    var sections: List<Section>? = null,
    var preRollEnabled: Boolean = false,
    var accessLevel: String? = null,
    var live_video_url: String? = null,
    var slug: String? = null,
    var subtitle: String? = null,
    var descriptionMd: String? = null,
    var live_channel_url: String? = null,
    @SerializedName("promoted_title")
    var promotedTitle: String? = null,
    var total_playtime: Int = 0,
    var outdated: Boolean = false,
    var mode: String? = null,
    var mixingEnabled: Boolean = false,
    /** The audio groups (channel switchers) a live stream belongs to. */
    @SerializedName("audio_group_ids")
    var audioGroupIds: List<Int>? = null,
) {
    /** The highlights of this playlist, sorted for display (not stored, not sent). */
    @Ignore
    @Transient
    var displayHighlights: ArrayList<DisplayHighlight> = ArrayList()
}
