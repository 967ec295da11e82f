/*
 * Wipes both PantherDb and FavoritesDb; isFromLogin is passed only to PantherDb.deleteAll.
 */
package com.talvafen.panther.sdk.managers

import android.content.Context
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.commons.db.PantherDb

internal fun BALDatabaseManager.clearAll(context: Context, isFromLogin: Boolean = false) {
        PantherDb.deleteAll(context, isFromLogin)
        FavoritesDb.deleteAll(context)
    }
