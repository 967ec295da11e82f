/*
 * Supplies user-agent strings: a client one naming the ad player and host app, and a device one
 * taken from a shared override, the default web view agent, or build properties.
 */
package com.obleno.core.useragent

import android.os.Build
import android.webkit.WebSettings
import com.ad.core.AdSDK
import com.obleno.common.AdPlayer
import com.obleno.common.CommonContext
import com.obleno.common.Utils

internal object UserAgentProvider {

    /**
     * Matches each type's value without regard to case; returns null when none matches.
     */
    fun fromString(string: String): AdPlayerType? =
            AdPlayerType.values().firstOrNull { it.value.compareTo(string, true) == 0 }

    internal fun getClientUA(player: AdPlayer?): String {
        if (player == null) {
            return "unknown"
        }

        val appName = AdSDK.applicationContext?.packageName ?: "unknown"
        val version =
                AdSDK.applicationContext?.let { Utils.getPackageVersionName(it) } ?: "unknown"
        // Gives "name/version package/versionName", with "unknown" for any part the app context
        // cannot supply.
        return "${player.getName()}/${player.getVersion()} ${appName}/${version}"
    }

    internal fun getDeviceUA(): String {
        val commonUserAgent = CommonContext.getUserAgent()
        if (commonUserAgent != null) {
            return commonUserAgent
        }

        val osVersion: String = Build.VERSION.RELEASE
        val model: String = Build.MODEL
        val brand: String = Build.MANUFACTURER
        // Fallback used only when no application context exists; otherwise the WebSettings default
        // replaces it.
        var userAgent: String = "$brand $model/$osVersion"

        val ctx = AdSDK.applicationContext
        if (ctx != null) {
            userAgent = WebSettings.getDefaultUserAgent(ctx)
        }

        return userAgent
    }
}
