/*
 * Every change goes through one private method, so the recorded state and the icon always agree.
 * The icon shows the action a tap would take: pause while playing, stop while a livestream plays,
 * play while paused. Callers read state to decide what a tap does.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talvafen.panther.sdk.R

/**
 * The play button of a section item, showing the state of its album: playing (a tap pauses),
 * playing a livestream (a tap stops) or paused (a tap plays).
 */
class BALPlayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** The state shown: one of [PAUSED], [PLAYING], [PLAYING_LIVESTREAM]. */
    var state: Int = PAUSED
        private set

    init {
        pause()
    }

    fun play() = show(PLAYING, R.drawable.ic_pause)

    fun playLivestream() = show(PLAYING_LIVESTREAM, R.drawable.ic_stop)

    fun pause() = show(PAUSED, R.drawable.ic_play)

    /** A disabled button (a locked item) is dimmed; its tap is left to the caller. */
    fun enableState(enable: Boolean) {
        // Only the opacity changes; clickability and state stay as they were.
        alpha = if (enable) 1f else 0.4f
    }

    private fun show(newState: Int, image: Int) {
        state = newState
        setImageResource(image)
    }

    companion object {
        const val PAUSED = 0
        const val PLAYING = 1
        const val PLAYING_LIVESTREAM = 2
    }
}
