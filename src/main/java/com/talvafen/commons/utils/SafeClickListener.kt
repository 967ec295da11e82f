/*
 * Wraps a click lambda so that clicks within the interval after an accepted click are dropped.
 * Each listener instance keeps its own timestamp.
 */
package com.talvafen.commons.utils

import android.os.SystemClock
import android.view.View

/** A click listener that ignores a click coming within [interval] ms of the last one. */
class SafeClickListener(
    private val interval: Int = 1000,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    constructor(onSafeClick: (View) -> Unit) : this(1000, onSafeClick)

    override fun onClick(v: View) {
        // Dropped clicks do not move lastTimeClicked, so the blocked window always runs from the
        // last accepted click.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < interval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
