/*
 * Sets per-item offsets so that a grid's outer edges and the gaps between its columns are all the
 * same width.
 */
package com.talvafen.commons.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Equal [spacing] px gaps between and around the items of a grid of [spanCount] columns. */
class EqualGapItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // For spanCount 3 and spacing 12: column 0 gets left 12 and right 4, column 1 left 8 and
        // right 8, column 2 left 4 and right 12, so each inner gap adds up to 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        // Only the first row gets a top gap; each row's bottom gap serves as the top of the next
        // row.
        if (position < spanCount) outRect.top = spacing
        outRect.bottom = spacing
    }
}
