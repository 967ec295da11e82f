/*
 * Queues each non-null batched upload group from the store with RadUploadManager, one per tracking
 * URL, then starts the upload runnable once if any group was loaded.
 */
package com.obleno.core.rad

internal object RadSessionLoadTask {
    suspend fun run() {
        // Load batched RAD events, grouped by tracking URL
        val listMap = RadEventStore.fetchBatchEvents(RadBatchType.UPLOAD)

        for (session in listMap.keys) {
            val listEvents = listMap[session]
            if (listEvents != null) {
                RadUploadManager.addSession(
                    session,
                    listEvents
                )
            }
        }

        if (listMap.isNotEmpty()) {
            RadUploadManager.uploadRunnable.run()
        }
    }
}
