/*
 * Gives BaseNewsFragment a one-call way to open an album in the shared full-screen player with
 * playback already started.
 */
package com.talvafen.panther.sdk.feature.news.ui

import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager

/** Opens the full-screen player of a playlist that an article links to, playing it. */
internal fun BaseNewsFragment.launchFullScreenPlayer(album: Album) {
    BALFullScreenPlayerManager.getInstance().launchFullScreenPlayer(album, true)
}
