/*
 * Reads and writes the TimeLine table of PantherDb through its DAO, clearing the table before each
 * insert so that one timeline is stored.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.content.Context
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.db.TimeLine

/**
 * The stored timeline of the screen shown last (the one row of the TimeLine table that the detail,
 * "see all" and player screens read), so the app can show it again offline.
 */
class PlayListStorage(
    private val vm: PlayListVM?,
    private val context: Context,
    private val incrementCount: Boolean = false,
) {

    /**
     * Returns every row; after insertTimeLine, that is the one it stored.
     */
    fun getSavedTimeLine(): List<TimeLine> = PantherDb.getDatabase(context).timeLineDao.getAll()

    /** Replaces the stored timeline with [timeLine]; returns the stored list (that one timeline). */
    fun insertTimeLine(timeLine: TimeLine): List<TimeLine> {
        val dao = PantherDb.getDatabase(context).timeLineDao
        dao.deleteAll()
        dao.insert(timeLine)
        // Returns the argument itself, not a fresh read from the database.
        return listOf(timeLine)
    }
}
