/*
 * A FrameLayout whose only work is to inflate bal_view_lock into itself; it keeps no state.
 */
package com.talvafen.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talvafen.commons.R

/**
 * The lock badge over content that the user's type cannot open.
 */
class BALLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        // attachToRoot true adds the layout's views as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.bal_view_lock, this, true)
    }
}
