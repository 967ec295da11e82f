package com.talvafen.panther.sdk.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talvafen.panther.sdk.R

/** A list cell: a label with an optional image at the right (e.g. the check mark of a choice). */
class BALCellLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val text: TextView
    private val rightView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.bal_view_cell_label, this, true)
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        text = findViewById(R.id.cellLabelText)
        rightView = findViewById(R.id.cellLabelRightView)
    }

    /** Makes the cell react to taps with the pressed look of a selectable item. */
    fun selectable() {
        isClickable = true
        isFocusable = true
        val outValue = android.util.TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    fun setText(label: String) {
        text.text = label
    }

    fun setTextColor(@ColorRes color: Int) {
        text.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setRightView(@DrawableRes image: Int) {
        rightView.setImageResource(image)
        rightView.visibility = View.VISIBLE
    }

    fun removeRightView() {
        rightView.setImageDrawable(null)
        rightView.visibility = View.GONE
    }
}
