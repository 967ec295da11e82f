/*
 * Declares log levels named like android.util.Log's methods, a Logger interface for a pluggable
 * sink, and DefaultLogger, which writes straight to Log and reports debug as off.
 */
package com.obleno.common.log

import android.util.Log

@Suppress("EnumEntryName")
enum class LogType { v, d, i, w, e }

/** Receives the SDK's log lines when set on AdLogger. */
interface Logger {
    fun log(type: LogType, tag: String, message: String)
}

object DefaultLogger {
    fun debugEnabledValue(): Boolean = false
    fun d(tag: String, message: String) = Log.d(tag, message)
    fun i(tag: String, message: String) = Log.i(tag, message)
    fun e(tag: String, message: String) = Log.e(tag, message)
}
