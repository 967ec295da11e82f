/*
 * The playlists load outcome; success may carry a destination key or null.
 */
package com.talvafen.panther.sdk.feature.auto.interfaces

interface OnPlaylistsCallback {
    fun onPlaylistsSuccess(destinationKey: String?)
    fun onPlaylistsError()
}
