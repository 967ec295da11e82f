/*
 * Stores a timeline response on the manager and then tells the callback it is ready. With no
 * screen, it fills the top-level sections and categorizes the timeline. With a screen, it stores
 * the sections and playlists under a per-screen key.
 */
package com.talvafen.panther.sdk.feature.auto

import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.feature.auto.interfaces.OnPlaylistsCallback
import com.talvafen.panther.sdk.feature.home.model.Screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

internal suspend fun launchPlaylistsResponse(
    screen: Screen?,
    androidAutoManager: AndroidAutoManager,
    response: Response<TimeLine>,
    key: String?,
    callback: OnPlaylistsCallback,
) {
    if (screen == null) {
        // Null sections become an empty list, but a missing body throws.
        androidAutoManager.sections = response.body()!!.sections.orEmpty().toMutableList()
        androidAutoManager.categorizeTimeLine(response.body()!!)
        // This is launched without waiting, so the function returns before the callback runs. The
        // screen branch below instead suspends until the callback returns.
        GlobalScope.launch(Dispatchers.Main) { callback.onPlaylistsSuccess(null) }
    } else {
        // Without an explicit key, the screen's name and id identify its browse content
        val contentKey: String = key ?: (screen.name + screen.id)
        // For example, a screen named Home with id 3 and no key stores under "Home3", and that
        // same key goes to the filter and the callback.
        androidAutoManager.browseSections[contentKey] = response.body()!!.sections.orEmpty().toMutableList()
        androidAutoManager.filterBrowseContents(response.body()!!.playlists, contentKey)
        withContext(Dispatchers.Main) { callback.onPlaylistsSuccess(contentKey) }
    }
}
