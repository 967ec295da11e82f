/*
 * Turns raw touches on the full-screen player's pager into three callbacks on its fragment: a
 * single tap, a left fling or a right fling. Each event goes to a GestureDetector and is then
 * reported as unhandled, so the pager still scrolls as usual.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Tells the full-screen player how the user touched its track pager: a tap, or a fling to the left
 * or to the right. The pager still receives every touch.
 */
class PagerTouchListener(
    private val fragment: FullScreenPlayerFragment,
    context: Context
) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            fragment.onListItemClicked()
            // Returning false keeps the detector from claiming the tap.
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Without the down event there is no start point to measure from, so the fling is
            // ignored.
            val start = e1 ?: return false
            val dx = e2.x - start.x
            // A fling counts only when it moves more across than up or down: dx -120 with a
            // vertical move of 40 is a left swipe, while dx 30 with 90 is ignored.
            if (abs(dx) > abs(e2.y - start.y)) {
                if (dx < 0) fragment.onListLeftSwiped() else fragment.onListRightSwiped()
            }
            return false
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // Reporting the touch as unhandled lets the pager scroll on its own.
        return false
    }
}
