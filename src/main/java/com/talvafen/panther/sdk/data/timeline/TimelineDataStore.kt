package com.talvafen.panther.sdk.data.timeline

import com.talvafen.commons.db.TimeLine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Singleton to store and provide access to TimeLine data
 * Uses MutableStateFlow internally but exposes StateFlow for read-only access
 */
object TimelineDataStore {
    
    /**
     * Holds the same value as currentTimeline. StateFlow skips re-emitting a value equal to the
     * current one, so re-sending an equal timeline does not notify collectors again.
     */
    private val mutableTimelineFlow = MutableStateFlow<TimeLine?>(null)
    
    // Read-only StateFlow for consumers
    val timelineFlow: StateFlow<TimeLine?> = mutableTimelineFlow.asStateFlow()
    
    var currentTimeline: TimeLine? = null
        private set
    
    /**
     * Update the timeline data
     */
    fun updateTimeline(timeline: TimeLine) {
        // This is set before the flow so a collector that reads currentTimeline on emission sees
        // the new value.
        currentTimeline = timeline
        mutableTimelineFlow.value = timeline
        Timber.d("\u2705 TimelineDataStore: Timeline updated with ${timeline.playlists.size} playlists")
    }
    
    /**
     * Clear the timeline data
     */
    fun clear() {
        // The clear order matches the update order, so hasTimeline() is already false when
        // collectors receive null.
        currentTimeline = null
        mutableTimelineFlow.value = null
        Timber.d("\uD83D\uDDD1\uFE0F TimelineDataStore: Timeline cleared")
    }
    
    /**
     * Check if timeline data is available
     */
    fun hasTimeline(): Boolean = currentTimeline != null
}
