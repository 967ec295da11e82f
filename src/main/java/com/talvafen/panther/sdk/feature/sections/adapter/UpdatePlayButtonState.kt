/*
 * Decides whether a highlight item's play-button container is shown and which state its button
 * takes. A non-playable album hides the container. For the current album, the container is hidden
 * while the now-playing player box is visible; otherwise it shows a livestream-play, play or pause
 * state. Any other playable album shows the container with the button paused.
 */
package com.talvafen.panther.sdk.feature.sections.adapter

import android.view.View
import android.widget.LinearLayout
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton

internal fun HighlightAdapter.HighLightHolder.updatePlayButtonState(
    album: Album,
    container: LinearLayout,
    playButtonView: BALPlayButton
) {
    when (album.isPlayable) {
        true -> {
            when (isCurrentAlbum(album.id)) {
                true -> {
                    when (isNowPlayingPlayerBoxVisible()) {
                        true -> {
                            container.visibility = View.GONE
                        }

                        else -> {
                            container.visibility = View.VISIBLE
                            // isPlaying is checked only for the current album, and the livestream
                            // flag then picks between the two playing states.
                            when (isPlaying(album.id)) {
                                true -> {
                                    if (album.isLivestream) {
                                        playButtonView.playLivestream()
                                    } else {
                                        playButtonView.play()
                                    }
                                }

                                else -> {
                                    playButtonView.pause()
                                }
                            }
                        }
                    }
                }

                else -> {
                    container.visibility = View.VISIBLE
                    playButtonView.pause()
                }
            }
        }


        else -> {
            container.visibility = View.GONE
        }
    }
}
