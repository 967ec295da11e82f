package com.obleno.mercury.analytics

import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.events.MercuryEventProtoMapper
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import java.util.UUID

internal class AnalyticsEventMapper(
    private val store: MercuryEventStore,
    private val event: AnalyticsEvent,
) {

    /**
     * Runs the following steps in a try-catch block:
     * 1. translates a single analytics event to multiple lifecycle events using the store's mapper
     * 2. serializes the lifecycle events and the client fields built from the first one
     * 3. stores the serialized events in the database using the store's dao
     */
    suspend fun run() {
        try {
            val list = store.mapper.toLifecycleEvents(event)
            if (list.isNotEmpty()) {
                // Client fields are built once from the first lifecycle event and shared by every
                // stored event of this analytics event.
                val clientFields = store.mapper.toClientFields(event, list.first())
                val events = list.map {
                    val payload = MercuryEventProtoMapper.toProto(it)
                    // id 0 is passed for every row; each row gets its own random uuid, which the
                    // sync task later sends as the event uuid.
                    MercuryEvent(
                        id = 0,
                        uuid = UUID.randomUUID().toString(),
                        type = "sxmp_pax_beta1_media_ad_lifecycle",
                        event = payload.toByteArray(),
                        clientFields = clientFields.toByteArray(),
                    )
                }
                store.dao.insert(events)
            }
        } catch (e: Exception) {
            // Any failure is only logged, so one bad analytics event is dropped without stopping
            // the caller.
            DefaultLogger.e(
                "MercuryAnalyticsConnect",
                "error while mapping analytics event",
                e
            )
        }
    }
}
