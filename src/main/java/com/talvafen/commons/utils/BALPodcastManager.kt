/*
 * A singleton that keeps each episode's resume position in shared preferences, under a key prefix
 * plus the episode id, and the id of the episode now playing in memory. Playback code saves
 * positions with saveProgress, reads them with getProgress and passes them through
 * restartProgressIfNeeded, so a finished episode starts again from zero. release only resets the
 * in-memory id.
 */
package com.talvafen.commons.utils

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.managers.BALSharedPreferencesManager

/**
 * Keeps the playback position of each podcast episode and the episode now playing.
 */
class BALPodcastManager private constructor() {

    /** The id of the episode now playing, -1 when none. */
    var currentPlayingEpisode: Int = -1

    /** The saved position (ms) of episode [podcastId], or null when none is saved. */
    fun getProgress(podcastId: Int): Long? {
        val sp = BALSharedPreferencesManager.instance.sp
        val key = PROGRESS_KEY + podcastId
        // contains() tells a saved 0 apart from no saved value, which getLong alone cannot do.
        return if (sp.contains(key)) sp.getLong(key, 0L) else null
    }

    fun saveProgress(podcastId: Int, position: Long) {
        BALSharedPreferencesManager.applyLong(PROGRESS_KEY + podcastId, position)
    }

    /**
     * Where episode [podcastId] resumes: its saved [progress], or 0 (saved as such) once it was
     * heard to the end ([duration] in ms, 0 when unknown).
     */
    fun restartProgressIfNeeded(podcastId: Int, progress: Long, duration: Long): Long {
        // Progress 90000 of duration 90000 resets to 0 and is saved; progress 45000 comes back
        // unchanged. An unknown duration never resets.
        if (duration <= 0 || progress < duration) return progress
        saveProgress(podcastId, 0L)
        return 0L
    }

    fun release() {
        currentPlayingEpisode = -1
    }

    /**
     * The episodes of [detailResponse] as the album plays them: tagged with the album, in reverse
     * order of the list (oldest first).
     */
    fun buildPodcastList(album: Album?, detailResponse: DetailResponse?): ArrayList<TrackListItem> {
        val episodes = detailResponse?.track_list ?: emptyList()
        episodes.forEach {
            // The items are changed in place, so the response's own list also carries the album id
            // and name. A null album leaves each item's values as they are.
            it.albumId = album?.id ?: it.albumId
            it.albumName = album?.name ?: it.albumName
        }
        // asReversed is only a view; copying it into a new ArrayList separates the result from the
        // source list.
        return ArrayList(episodes.asReversed())
    }

    companion object {
        private const val PROGRESS_KEY = "podcast_progress_"

        /**
         * The Java getter is named instanceValue so it does not clash with getInstance().
         */
        @get:JvmName("instanceValue")
        val instance: BALPodcastManager by lazy { BALPodcastManager() }

        @JvmStatic
        fun getInstance(): BALPodcastManager = instance
    }
}
