/*
 * Three counters that each go up by one per call. Outside code can read them but cannot set them,
 * and nothing here resets them.
 */
package com.talvafen.panther.sdk

/**
 * Counts what the app's log tree receives: every message of level info or above, and the errors
 * and warnings that carry a throwable.
 */
object BALPlayerErrorLog {
    var logCount: Int = 0
        private set
    var errorCount: Int = 0
        private set
    var warningCount: Int = 0
        private set

    fun log() { logCount++ }

    fun logError() { errorCount++ }

    fun logWarning() { warningCount++ }
}
