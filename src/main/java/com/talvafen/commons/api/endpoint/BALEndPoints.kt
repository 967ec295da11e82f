/*
 * Builds backend URLs from BALPlayer's apiUrl and apiKey on every read, so setupEndpoint applies
 * at once to all groups.
 */
package com.talvafen.commons.api.endpoint

import com.talvafen.panther.sdk.BALPlayer

/**
 * The backend's URL groups, built from BALPlayer's API URL and app id.
 */
object BALEndPoints {

    /**
     * apiUrl must end with a slash: the groups append directly, so base B/ and key K give B/app/K.
     */
    @get:JvmName("baseUrlValue")
    val baseUrl: String
        get() = BALPlayer.apiUrl

    /** Every app-scoped endpoint hangs under this group (no trailing slash). */
    @get:JvmName("appGroupValue")
    val appGroup: String
        get() = "${baseUrl}app/${BALPlayer.apiKey}"

    /** The timeline and playlist content of the app. */
    @get:JvmName("playlistGroupValue")
    val playlistGroup: String
        get() = "${baseUrl}playlists/${BALPlayer.apiKey}"

    /**
     * Java callers use these functions; the JvmName renames keep the property getters from
     * clashing with them.
     */
    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    @JvmStatic
    fun getAppGroup(): String = appGroup

    @JvmStatic
    fun getPlaylistGroup(): String = playlistGroup

    @JvmStatic
    fun setupEndpoint(url: String, appId: String) {
        BALPlayer.apiUrl = url
        BALPlayer.apiKey = appId
    }
}
