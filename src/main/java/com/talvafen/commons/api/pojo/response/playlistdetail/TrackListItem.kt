/*
 * Describes one playable item of a playlist, parsed from the API and stored as a Room row keyed by
 * id. Play state such as isPlaying, isPaused and progress, together with offline and recent data,
 * are stored columns too, so they come back with a saved row. Fields marked @Ignore live only in
 * memory and read back with their defaults. nextTimeDuration subtracts next_time from duration and
 * floors at zero: a duration of 180000 with next_time 5000 gives 175000, while a next_time above
 * the duration gives 0.
 */
package com.talvafen.commons.api.pojo.response.playlistdetail

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.talvafen.commons.api.pojo.response.timeline.Person
import com.talvafen.commons.api.pojo.response.timeline.Section

/**
 * A track (or podcast episode) of a playlist; stored in `favorites` when the user likes it or
 * recently played it (`recent`).
 */
@Entity(tableName = "favorites")
data class TrackListItem(
    var needsFadeout: Boolean = false,
    var jingle: Boolean = false,
    var isExplicit: Boolean = false,
    var cue_in_time: Int = 0,
    var duration: Long = 0L,
    var file_export_url: String? = null,
    var file_url: String? = null,
    var hls_url: String? = null,
    var artist: String? = null,
    var updated: String? = null,
    var total_playtime: Long? = null,
    var release_date: String? = null,
    var hls_manifest_url: String? = null,
    var album: String? = null,
    var cover_image_url: String? = null,
    @PrimaryKey
    var id: Int? = null,
    var article: Int? = null,
    var title: String? = null,
    var description: String? = null,
    var next_time: Int = 0,
    var revision: String? = null,
    var persons: List<Person>? = null,
    var sections: List<Section>? = null,
    var trackType: String? = null,
    var isPlaying: Boolean = false,
    var isCurrentSong: Boolean = false,
    var isPaused: Boolean = false,
    var scheduledTime: Int = 0,
    var adjustedVolumeDb: Double = 0.0,
    var start_time_display: Long = 0L,
    var progress: Long = 0L,
    var mode: String? = null,
    var albumId: Int = 0,
    var albumName: String? = null,
    var offline_playback_allowed: Boolean = false,
    var last_date_added: Long = 0L,
    var recent: Int = 0,
    var local_m4a_file: String? = null,
    var trackAssignmentId: Int = 0,
    /** Set for tracks played on behalf of a web page: no player analytics are sent for them. */
    @Ignore
    var disableAnalytics: Boolean = false,
) : java.io.Serializable {
    /** A list row that holds an ad instead of a track (view state, not stored). */
    @Ignore
    var isAds: Boolean = false

    /** Set on the lone track of an album built from the user's remote favorites. */
    @Ignore
    var isTrackFavoriteFromRemote: Boolean = false

    /** What a track is: music/podcast content, or an audio ad from one of the two ad servers ([type] as the API names it). */
    enum class TrackType(val type: String) { SONG("song"), OBLENO("obleno"), PELRORIO("pelrorio") }

    // createAlbumWithOneTrackItem prefers the album converted from detail and otherwise builds one
    // from the track's albumId and albumName. Either way apply sets podcastItems to a list of only
    // this track, replacing whatever the conversion put there. JvmStatic lets Java call it on
    // TrackListItem directly.
    companion object {
        /** The album of [detail] (else one named after the track's album) holding only [track]: an episode kept offline on its own. */
        @JvmStatic
        fun createAlbumWithOneTrackItem(track: TrackListItem, detail: DetailResponse?): com.talvafen.commons.db.Album =
            (detail?.let { com.talvafen.commons.db.Album.convertFromDetailResponse(it) }
                ?: com.talvafen.commons.db.Album(id = track.albumId, name = track.albumName, name_display = track.albumName))
                .apply { podcastItems = listOf(track) }
    }

    /** The time in ms that the track plays before the next one starts (its duration less next_time, at least 0). */
    fun nextTimeDuration(): Long = (duration - next_time).coerceAtLeast(0L)
}
