/*
 * Caches lists in memory for the whole process, keyed by section id. Every read and write locks
 * the map and copies the list, so a caller that changes its own list never alters the stored one.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight

/**
 * The articles that sections with a remote source loaded, by section id, so a section shown again
 * (scrolled back, view recreated) does not load them again. Cleared when the screen reloads.
 */
object RemoteNewsHelper {
    private val bySection = HashMap<String, ArrayList<DisplayHighlight>>()

    fun getRemoteNewsForSection(sectionId: String): ArrayList<DisplayHighlight>? =
        synchronized(bySection) { bySection[sectionId]?.let { ArrayList(it) } }

    /**
     * A second call for the same id replaces the stored list.
     */
    fun addRemoteNewses(sectionId: String, items: ArrayList<DisplayHighlight>) {
        synchronized(bySection) { bySection[sectionId] = ArrayList(items) }
    }

    fun clear() {
        synchronized(bySection) { bySection.clear() }
    }
}
