/*
 * A process-wide map of history rows keyed by playlist id. Every access is synchronized on the
 * map, and lists are copied both in and out, so no caller ever shares a list with the cache.
 */
package com.talvafen.panther.sdk.feature.livestream

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight

/** The live-stream history rows last shown per live-stream playlist, kept while the app runs. */
object LivestreamHistoryHelper {
    private val cache = HashMap<Int, ArrayList<DisplayHighlight>>()

    fun saveLivestreamHistory(livestreamId: Int, items: ArrayList<DisplayHighlight>) {
        synchronized(cache) { cache[livestreamId] = ArrayList(items) }
    }

    /**
     * Null when nothing was saved for that id or after clear.
     */
    fun getLivestreamHistoryCache(livestreamId: Int): ArrayList<DisplayHighlight>? =
        synchronized(cache) { cache[livestreamId]?.let { ArrayList(it) } }

    fun clear() {
        synchronized(cache) { cache.clear() }
    }
}
