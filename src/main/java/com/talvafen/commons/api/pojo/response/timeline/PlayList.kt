/*
 * Holds one timeline playlist read from JSON by Gson. Properties written in snake_case match their
 * JSON keys directly, and @SerializedName maps other snake_case keys onto camelCase properties.
 * Implementing Serializable lets a whole instance be passed as one serializable value. subtitle2
 * is derived on each read from the tags list.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor and
 * keys missing from the JSON keep their defaults. Text fields default to empty, id and
 * total_playtime to -1, and flags to false. For example, tags named A and B give a subtitle2 of "A
 * • B".
 */
data class PlayList(
    var cover_image_url: String = "",
    var og_image_url: String = "",
    var superhighlight_image_url: String? = null,
    var name: String = "",
    var name_display: String = "",
    var subtitle: String = "",
    var playlist_url: String = "",
    var description: String = "",
    var description_md: String = "",
    var slug: String = "",
    var id: Int = -1,
    var total_playtime: Int = -1,
    var revision: String? = null,
    var outdated: Boolean = false,
    var new: Boolean = false,
    var mode: String? = null,
    var promoted_logo: String? = null,
    var promoted_link: String? = null,
    @SerializedName("promoted_title")
    var promotedTitle: String? = null,
    var live_channel_url: String = "",
    var tags: List<Tag>? = null,
    @SerializedName("preroll_ads_enabled")
    var preRollEnabled: Boolean = false,
    @SerializedName("access_level")
    var accessLevel: String? = null,
    @SerializedName("live_video_url")
    var live_video_url: String? = null,
    var sectionName: String? = "",
    @SerializedName("part_of_audio_group")
    var partOfAudioGroup: Boolean? = null,
    @SerializedName("audio_group_ids")
    var audioGroupIds: ArrayList<Int> = ArrayList(),
    @SerializedName("audio_group_playlist_ids")
    var audioGroupPlaylistIds: List<Int>? = ArrayList(),
    @SerializedName("mixing_enabled")
    var mixingEnabled: Boolean = false,
    @SerializedName("is_sponsored")
    var isSponsored: Boolean = false,
) : Serializable {
    // Tag names joined with a bullet separator, or null when there are no tags.
    val subtitle2: String?
        get() = tags?.joinToString(separator = " • ", transform = Tag::name)
}
