/*
 * Holds a playable collection as one Room row keyed by id. It is built from a timeline PlayList or
 * a loaded DetailResponse through the companion converters, or copied with the secondary
 * constructor. podcastItems is stored as a single text column. audioGroupIds is ignored by Room,
 * so it lives only in memory and in Java or Gson serialization. The mode string alone decides
 * isLivestream and isPlayable, by comparing it with HighlightItemTypes names.
 */
package com.talvafen.commons.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.types.HighlightItemTypes
import java.io.Serializable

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
) : Serializable {

    /** The audio groups (channels of one station) the live stream belongs to; the first one keys its saved channel choice. */
    @Ignore
    var audioGroupIds: List<Int>? = null

    /** A copy whose later changes (podcastItems, podcastIndex ...) leave [album] as it was. */
    constructor(album: Album) : this(
        album.cover_image_url,
        album.og_image_url,
        album.name,
        album.name_display,
        album.subtitle,
        album.subtitle2,
        album.mode,
        album.promoted_logo,
        album.promoted_link,
        album.promotedTitle,
        album.color_code,
        album.playlist_url,
        album.livechannel_url,
        album.live_video_url,
        album.description,
        album.descriptionMd,
        album.id,
        album.total_playtime,
        album.outdated,
        album.revision,
        ArrayList(album.podcastItems),
        album.podcastIndex,
        album.last_date_added,
        album.typeString,
        album.preRollEnabled,
        album.partOfAudioGroup,
        album.mixingEnabled,
        album.isSponsored,
    ) {
        // audioGroupIds is not a primary-constructor parameter, so it has to be copied here. The
        // copy points at the same list as the source. podcastItems, by contrast, gets a new
        // ArrayList, although its TrackListItem objects are still the same ones.
        audioGroupIds = album.audioGroupIds
    }

    /**
     * Computed from mode on every read. Like isPlayable, it has no backing field, which is why the
     * album table has no column for it.
     */
    val isLivestream: Boolean
        get() = mode == HighlightItemTypes.LIVESTREAM.type

    /** Whether the player can start it: a playlist, podcast, DJ mix or live stream. */
    val isPlayable: Boolean
        get() = mode == HighlightItemTypes.PLAYLIST.type || mode == HighlightItemTypes.PODCAST.type ||
            mode == HighlightItemTypes.DJMIX.type || isLivestream

    /**
     * Neither converter sets color_code, podcastIndex, last_date_added or typeString, so those
     * keep their defaults. convertFromPlaylist also leaves podcastItems empty.
     * convertFromDetailResponse fills podcastItems from track_list, turns a null id into 0, and
     * leaves subtitle2 and isSponsored at their defaults. Both set audioGroupIds after
     * construction because it is outside the constructor. Example: a DetailResponse with id null
     * and track_list null becomes an Album with id 0 and an empty podcastItems list.
     */
    companion object {
        /** The album of a timeline playlist, as the detail screens and the player take it. */
        @JvmStatic
        fun convertFromPlaylist(playlist: PlayList): Album = Album(
            cover_image_url = playlist.cover_image_url,
            og_image_url = playlist.og_image_url,
            name = playlist.name,
            name_display = playlist.name_display,
            subtitle = playlist.subtitle,
            subtitle2 = playlist.subtitle2,
            mode = playlist.mode,
            promoted_logo = playlist.promoted_logo,
            promoted_link = playlist.promoted_link,
            promotedTitle = playlist.promotedTitle,
            playlist_url = playlist.playlist_url,
            livechannel_url = playlist.live_channel_url,
            live_video_url = playlist.live_video_url,
            description = playlist.description,
            descriptionMd = playlist.description_md,
            id = playlist.id,
            total_playtime = playlist.total_playtime,
            outdated = playlist.outdated,
            revision = playlist.revision,
            preRollEnabled = playlist.preRollEnabled,
            partOfAudioGroup = playlist.partOfAudioGroup,
            mixingEnabled = playlist.mixingEnabled,
            isSponsored = playlist.isSponsored,
        ).apply { audioGroupIds = playlist.audioGroupIds }

        /** The album of a loaded playlist detail. */
        @JvmStatic
        fun convertFromDetailResponse(detail: DetailResponse): Album = Album(
            cover_image_url = detail.cover_image_url,
            og_image_url = detail.og_image_url,
            name = detail.name,
            name_display = detail.name_display,
            subtitle = detail.subtitle,
            mode = detail.mode,
            promoted_logo = detail.promoted_logo,
            promoted_link = detail.promoted_link,
            promotedTitle = detail.promotedTitle,
            playlist_url = detail.playlist_url,
            livechannel_url = detail.live_channel_url,
            live_video_url = detail.live_video_url,
            description = detail.description,
            descriptionMd = detail.descriptionMd,
            id = detail.id ?: 0,
            total_playtime = detail.total_playtime,
            outdated = detail.outdated,
            revision = detail.revision,
            podcastItems = detail.track_list ?: ArrayList(),
            preRollEnabled = detail.preRollEnabled,
            partOfAudioGroup = detail.partOfAudioGroup,
            mixingEnabled = detail.mixingEnabled,
        ).apply { audioGroupIds = detail.audioGroupIds }
    }
}
