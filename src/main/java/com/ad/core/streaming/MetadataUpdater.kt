/*
 * Joins metadata that arrives split across player updates into one title item, then forwards the
 * finished list to the manager and its listeners. Partial text builds up in
 * manager.partialMetadataContent across calls. manager.pendingTimestamp keeps the uptime of the
 * first incomplete piece, so the merged result is reported with that earlier time.
 */
package com.ad.core.streaming

import com.obleno.common.AdPlayer
import com.obleno.common.Utils

class MetadataUpdater(
    private val list: List<AdPlayer.MetadataItem>,
    private val manager: AdStreamManager,
) {

    suspend fun run() {
        val adjustedList: MutableList<AdPlayer.MetadataItem> = list.toMutableList()
        val pendingIndex: Int = list.indexOfFirst { entry ->
            entry.value.contains(manager.interactivityString)
        }
        if (pendingIndex != -1) {
            if (manager.partialMetadataContent.isEmpty()) {
                manager.partialMetadataContent.append(manager.interactivityString)
            }
            // Drops as many leading characters as interactivityString has, then trims single
            // quotes, so for S + 'ab' the appended text is ab.
            val metadataItem = list[pendingIndex].value.substring(
                manager.interactivityString.length
            ).trim('\'')
            manager.partialMetadataContent.append(metadataItem)
            // Checking if metadata buffer is complete
            if (manager.isMetadataComplete(list[pendingIndex])) {
                adjustedList.removeAt(pendingIndex)
                adjustedList.add(
                    AdPlayer.MetadataItem(
                        "title",
                        manager.partialMetadataContent.toString()
                    )
                )
                manager.partialMetadataContent.clear()
            } else {
                // Only the first incomplete piece sets the timestamp, and the early return skips
                // listener notification until the metadata is complete.
                if (manager.pendingTimestamp == null) {
                    manager.pendingTimestamp = Utils.getUptimeMillis()
                }
                return
            }
        }
        val mTimestamp = manager.pendingTimestamp ?: Utils.getUptimeMillis()
        manager.onMetadataFromPlayer(adjustedList, mTimestamp)
        if (adjustedList.isNotEmpty()) {
            manager.listenerList.forEach { listener ->
                listener.onMetadataChanged(manager, adjustedList[0])
            }
        }
        manager.pendingTimestamp = null
    }
}
