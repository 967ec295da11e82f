package com.obleno.mercury.sync

import androidx.work.ListenableWorker.Result
import com.obleno.mercury.analytics.MercuryComponents
import com.obleno.mercury.events.proto.EventFrameV2
import com.obleno.mercury.events.proto.EventPacketV2
import com.obleno.mercury.plugin.internal.work.MercuryEventSyncWorker
import com.google.protobuf.ByteString
import java.util.UUID

/**
 * Runs the following tasks in a single run:
 * 1. collect all serialized mercury events from the database
 * 2. wrap all events in a single instance of the [EventFrameV2] bundle
 * 3. post the bundle to the [url]
 * 4. if the http request was successful, delete all events from the database
 * 5. if the http request failed, retry while fewer than three attempts were made, else fail
 */
internal class MercuryEventSyncTask(
    private val worker: MercuryEventSyncWorker,
    private val url: String,
    private val components: MercuryComponents
) {

    suspend fun run(): Result {

        val list = components.database.value.eventDao().selectAll()

        if (list.isEmpty())
            return Result.success()

        val eventParser = components.encoder.value

        val bundle = EventFrameV2.newBuilder()
            .setFrameUuid(UUID.randomUUID().toString())
            .apply {
                // Events whose payload the encoder returns null for are left out of the frame, yet
                // they are still in the list deleted after a successful post.
                list.forEach { event ->
                    eventParser.encode(event.event)
                        ?.let {
                            // Each event is read here with clientFields!!, so a row stored without
                            // client fields throws and aborts the whole run.
                            addEvents(
                                EventPacketV2.newBuilder()
                                    .setEventUuid(event.uuid)
                                    .setClientFields(ByteString.copyFrom(event.clientFields!!))
                                    .setPayloadMessageType(event.type)
                                    .setPayload(it)
                            )
                        }
                }
            }.build()

        // A null response from the sender counts as failure; the post uses a 10_000 timeout value.
        val isSuccess = components.httpSender.value
            .post(
                url,
                mapOf("Content-Type" to "application/octet-stream"),
                bundle.toByteArray(),
                10_000
            ) != null

        return if (isSuccess) {

            // Only the rows read at the start are deleted, so events inserted during the post stay
            // for the next run.
            components.database.value.eventDao().delete(list)

            Result.success()
        } else {

            // runAttemptCount starts at 0, so up to three failed attempts retry and the fourth
            // fails.
            if (worker.runAttemptCount < 3) {

                Result.retry()
            } else {

                Result.failure()
            }
        }
    }
}
