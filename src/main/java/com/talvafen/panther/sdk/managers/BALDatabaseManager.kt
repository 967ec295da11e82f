/*
 * Forwards to the top-level functions of the same names in this package. They are imported under
 * aliases because, inside the object, the plain names would call the members themselves.
 */
package com.talvafen.panther.sdk.managers

import android.content.Context
import com.talvafen.panther.sdk.managers.clearAll as clearAllDatabases
import com.talvafen.panther.sdk.managers.clearAllIfNeeded as clearAllDatabasesIfNeeded

/**
 * Clears the app's databases (content and favourites): at once, or at start when the last
 * cleaning is more than 30 days old.
 */
object BALDatabaseManager {

    fun clearAll(context: Context, isFromLogin: Boolean = false) = clearAllDatabases(context, isFromLogin)

    fun clearAllIfNeeded(context: Context) = clearAllDatabasesIfNeeded(context)
}
