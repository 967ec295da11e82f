/*
 * Adds bottom space after every item except the last, judged by the adapter's item count, and
 * offers a helper that adds the decoration to a RecyclerView only once.
 */
package com.talvafen.commons.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [space] px below every item but the last. */
class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.bottom = space
        }
    }

    /** Adds this decoration to [recyclerView] unless it is there already (views get rebound). */
    fun applyDecorationOnce(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.itemDecorationCount) {
            // The check compares identity, so another instance with the same space still counts as
            // a different decoration.
            if (recyclerView.getItemDecorationAt(i) === this) return
        }
        recyclerView.addItemDecoration(this)
    }
}
