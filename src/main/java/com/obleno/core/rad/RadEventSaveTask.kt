/*
 * Stores one RAD event as a row: its custom and top-level parameter maps are each turned into JSON
 * text with Moshi, then inserted through the database's DAO together with the event type, session
 * id, name and timestamp.
 */
package com.obleno.core.rad

import com.obleno.core.podcast.internal.rad.db.EventModel
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.Ref

internal class RadEventSaveTask(
    private val eventInfo: RadEventInfo,
    private val database: RadEventDatabase,
    private val eventType: String,
    private val sessionId: String,
    private val timestamp: Ref.LongRef
) {

    suspend fun run() {

        // Serialize custom parameters
        val customParamsType =
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java
            )
        val customParamsJsonAdapter:
                JsonAdapter<Any> = Moshi.Builder().build().adapter(customParamsType)
        // Custom params are typed as a String-to-String map, so the adapter expects only string
        // values; the top-level params below allow any value type.
        val customParams: String = customParamsJsonAdapter.toJson(eventInfo.customParams)

        // Serialize top level parameters
        val topLevelParamsType =
            Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
        val topLevelParamsJsonAdapter: JsonAdapter<Any> =
            Moshi.Builder().build().adapter(topLevelParamsType)
        val topLevelParams: String = topLevelParamsJsonAdapter.toJson(eventInfo.topParams)

        // The leading 0 and trailing 0L are the same for every new row, and the timestamp is read
        // from the shared LongRef when run executes, not when the task is built.
        database.radEventDao().insert(
            EventModel(
                0,
                eventType,
                sessionId,
                eventInfo.eventName,
                timestamp.element,
                topLevelParams,
                customParams,
                0L
            )
        )
    }
}
