/*
 * Sends log messages to a replaceable logger. Critical messages are also printed to standard
 * output inside a box of asterisks 88 columns wide.
 */
package com.obleno.common.log

import com.obleno.common.text.splitIntoChunks

object AdLogger {
    var logger: Logger? = null
    val debugEnabled = DefaultLogger.debugEnabledValue()

    /**
     * When logger is null, the message is not written anywhere.
     */
    fun log(type: LogType, tag: String, message: String) {
        logger?.let {
            it.log(type, tag, message)
        } ?: run {
            // without a logger nothing is written, even in debug
            if (debugEnabled) {
                type.ordinal
            }
        }
    }

    fun logCritical(message: String) {
        log(LogType.e, "Critical", message)

        println("\r\n")
        println("*".repeat(88))
        // Each chunk is padded to 80 characters, and "*** " plus " ***" adds 8, so each row lines
        // up with the 88-asterisk borders.
        message.splitIntoChunks(80).forEach {
            println("*** $it ***")
        }
        println("*".repeat(88))
        println("\r\n")
    }
}
