package com.obleno.core.rad

internal object RadEventCleanupTask {

    suspend fun run() {
        // Unlocks events before expiry so that expired events are still removed.
        RadEventStore.unlockEvents()

        // Delete events that are too old
        RadEventStore.deleteExpiredEvents()
    }
}
