/*
 * Sends app lifecycle events through BALAnalytics.instance and keeps the last seen version name in
 * shared preferences, so install or update goes out once per version.
 */
package com.talvafen.analytics.sdk

import android.content.Context
import com.talvafen.commons.managers.BALSharedPreferencesManager

/**
 * Sends the application events: installed or updated (once per version), opened, backgrounded.
 */
object ApplicationLifecycleManager {
    private const val VERSION_KEY = "analytics_app_version"

    fun trackApplicationUpdateStatus(context: Context) {
        // A null versionName or a failed lookup both yield an empty string, which is stored and
        // compared like any version.
        val current = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        val previous = BALSharedPreferencesManager.instance.sp.getString(VERSION_KEY, null)
        // A stored null sends installed, a different stored name sends updated, and an equal one
        // sends nothing.
        if (previous == current) return
        BALAnalytics.instance.track(if (previous == null) "bal.application.installed" else "bal.application.updated")
        BALSharedPreferencesManager.applyString(VERSION_KEY, current)
    }

    fun sendApplicationOpened(context: Context) {
        BALAnalytics.instance.track("bal.application.opened")
    }

    fun sendApplicationBackgrounded() {
        BALAnalytics.instance.track("bal.application.backgrounded")
    }
}
