/*
 * Holds process-wide SDK state in one object: the app context, the analytics collector, the
 * foreground flag and a cached User-Agent string.
 */
package com.obleno.common

import android.content.Context
import android.webkit.WebSettings
import com.obleno.common.analytics.AnalyticsCollectorForModules

/** State shared by the SDK parts: the context, the analytics collector and the User-Agent. */
object CommonContext {
    var mainContext: Context? = null
    var analytics: AnalyticsCollectorForModules? = null
    var isInForeground: Boolean = false
        private set
    private var userAgent: String? = null

    fun setIsInForeground(value: Boolean) {
        isInForeground = value
    }

    /** The device's default User-Agent, read once; null before the SDK has a context. */
    fun getUserAgent(): String? {
        // Once cached, the value is returned without touching the context. Without a context the
        // http.agent property is returned and nothing is cached, so a later call with a context
        // still reads the WebView default; if that lookup throws, http.agent is cached instead.
        userAgent?.let { return it }
        val context = mainContext ?: return System.getProperty("http.agent")
        userAgent = try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            System.getProperty("http.agent")
        }
        return userAgent
    }
}
