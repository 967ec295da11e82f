/*
 * Holds no selection state of its own: the two calls only swap the drawable, and a new view starts
 * outlined, so the caller must call select for an episode that is already a favourite.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.talvafen.panther.sdk.R

/** The heart of an episode's favourite option: filled when selected, outlined when not. */
class BALFavoriteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        deselect()
    }

    fun select() {
        setImageResource(R.drawable.ic_heart_selected)
    }

    fun deselect() {
        setImageResource(R.drawable.ic_heart_unselected)
    }
}
