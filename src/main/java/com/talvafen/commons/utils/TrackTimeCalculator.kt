/*
 * Holds one shared playlist duration and uses it to mark which track of a looping playlist plays
 * at a given time. setPlaylistDuration has to run before updateLiveSong for the seconds total to
 * apply; otherwise the tracks' own durations are added up.
 */
package com.talvafen.commons.utils

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/**
 * Places a playlist that runs as a loop on the clock (a live playlist): the track that plays now,
 * and how far into it. The loop lasts the playlist's total_playtime (seconds), else the sum of its
 * track durations (ms).
 */
object TrackTimeCalculator {

    /** The total play time of the playlist on screen, in seconds. */
    @Volatile
    var playlistDuration: Int = 0
        private set

    @JvmStatic
    fun setPlaylistDuration(duration: Int) {
        playlistDuration = duration
    }

    /**
     * Marks the track that the loop is on at [now] (isCurrentSong) with start_time_display = the ms
     * of it already played; every other track gets false and 0. Returns the same list.
     */
    @JvmStatic
    fun updateLiveSong(list: List<TrackListItem>?, now: Long = System.currentTimeMillis()): List<TrackListItem> {
        val tracks = list ?: return emptyList()
        // playlistDuration is in seconds and track durations in ms, hence the * 1000.
        val total = if (playlistDuration > 0) playlistDuration * 1000L else tracks.sumOf { it.duration }
        // With tracks of 60000 and 120000 ms, the total is 180000 and now % total might be 90000.
        // The first track is passed over (offset becomes 30000), the second becomes current with
        // start_time_display 30000, and offset then turns -1, so later tracks are false. A zero
        // total marks no track.
        var offset = if (total > 0) now % total else -1L
        tracks.forEach { track ->
            val current = offset in 0 until track.duration
            track.isCurrentSong = current
            track.start_time_display = if (current) offset else 0L
            offset = if (current) -1L else if (offset >= 0) offset - track.duration else offset
        }
        return tracks
    }
}
