/*
 * Turns event maps into RadEventInfo entries on the manager and reports whether the manager then
 * holds both events and tracking URLs. The event list is read through a shared Ref when the
 * handler runs, so it must be filled before then. The JSON string itself is only stored on the
 * manager.
 */
package com.obleno.core.podcastrad

import com.ad.core.utils.common.extension.toTimeInMiliSeconds
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.rad.RadEventInfo
import kotlin.jvm.internal.Ref

class PodcastRadEventHandler(private val manager: AdPodcastRadManager, private val eventsRef: Ref.ObjectRef<List<Map<String, Any?>>>, private val callback : (Boolean)->Unit) : (String)->Unit{
    override fun invoke(json: String) {
        manager.json = json
        for (event in eventsRef.element) {
            // Events without eventTime are skipped; an unparsable time becomes 0, and milliseconds
            // become seconds, so 1500 gives 1.5.
            val eventTime = event["eventTime"] ?: continue
            val time = (eventTime.toString().toTimeInMiliSeconds() ?: 0.0) / 1000

            val mutableMap = mutableMapOf<String, Any?>()
            for ((key, value) in event.entries) {
                if (key != "eventTime") {
                    mutableMap[key] = value
                }
            }

            manager.events.add(
                RadEventInfo(time, eventTime.toString(), manager.radId, mutableMap)
            )
            if (manager.events.size > 1) {
                // Sorting after each add keeps the list ordered by RadEventComparator.
                manager.events.sortWith(RadEventComparator())
            }
        }
        // The check counts every event on the manager, including ones added before this call.
        if (manager.events.size > 0 && !manager.trackingUrls.isEmpty()) {
            callback(true)
        } else {
            AdLogger.log(LogType.e, "AdPodcastRadManager", "json missing events or tracking urls")
            callback(false)
        }
    }
}
