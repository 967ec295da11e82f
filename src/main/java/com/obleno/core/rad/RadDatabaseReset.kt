/*
 * Flips the RAD event database in RadEventStore between two states: a call with none set builds
 * and stores one, and a call with one set empties it and drops it.
 */
package com.obleno.core.rad

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase

internal class RadDatabaseReset(private val context: Context) {

    suspend fun run() {

        val radEventDatabase = RadEventStore.database

        if (radEventDatabase == null) {
            RadEventStore.database = Room.databaseBuilder(
                context,
                RadEventDatabase::class.java, "obleno-rad-database.db"
            )
                .enableMultiInstanceInvalidation()
                .fallbackToDestructiveMigration()
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .build()
        }
        else {
            radEventDatabase.radEventDao().deleteAllEvents()
            radEventDatabase.radEventDao().deleteAllSessions()
            // Both deletes must run before close, as they use the open database; the nulled
            // reference makes the next call rebuild it.
            radEventDatabase.close()
            RadEventStore.database = null
        }
    }
}
