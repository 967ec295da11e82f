/*
 * Success or error of a playlist detail load, carrying no data.
 */
package com.talvafen.panther.sdk.feature.auto.interfaces

interface OnDetailPlaylistCallback {
    fun onPlaylistDetailSuccess()
    fun onPlaylistDetailError()
}
