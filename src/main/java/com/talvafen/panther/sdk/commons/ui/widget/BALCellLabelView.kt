/*
 * A horizontal cell that inflates its own layout and then works only through the two child views
 * found there. The label's text view is public, so callers may also style it directly. The right
 * image is private and can only be changed through the right-view calls, which switch it between
 * VISIBLE and GONE.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.talvafen.panther.sdk.R

/** A list cell: a label with an optional image at the right (e.g. the check mark of a choice). */
class BALCellLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val textView: TextView
    private val rightView: ImageView

    init {
        // attachToRoot is true, so the layout's children become children of this LinearLayout; the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.bal_view_cell_label, this, true)
        orientation = HORIZONTAL
        // Default size for a cell added in code without parameters: full width, height of its
        // content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        textView = findViewById(R.id.cellLabelText)
        rightView = findViewById(R.id.cellLabelRightView)
    }

    /** Makes the cell react to taps with the pressed look of a selectable item. */
    fun selectable() {
        isClickable = true
        isFocusable = true
        val outValue = android.util.TypedValue()
        // With resolveRefs true, outValue.resourceId holds the theme's pressed-state background
        // drawable, which is what the next line applies.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    fun setText(label: String) {
        textView.text = label
    }

    /** The label (the same as [setText], for property syntax). */
    var text: CharSequence
        get() = textView.text
        set(value) {
            textView.text = value
        }

    fun setTextMaxLines(lines: Int) {
        textView.maxLines = lines
    }

    /**
     * Takes a colour resource id, not a colour value; ContextCompat resolves it for the current
     * context.
     */
    fun setTextColor(@ColorRes color: Int) {
        textView.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setRightView(@DrawableRes image: Int) {
        rightView.setImageResource(image)
        // Removes a tint left by an earlier two-argument call, so a plain call always shows the
        // image untinted; the tinting overload relies on this and applies its tint afterwards.
        rightView.clearColorFilter()
        rightView.visibility = View.VISIBLE
    }

    /** Shows [image] at the right, tinted with the colour value [tint]. */
    fun setRightView(@DrawableRes image: Int, @ColorInt tint: Int) {
        setRightView(image)
        rightView.setColorFilter(tint)
    }

    fun setRightClickListener(onClick: () -> Unit) {
        // The listener sits on the image only, so taps on the label never reach it.
        rightView.setOnClickListener { onClick() }
    }

    fun removeRightView() {
        // Drops the drawable as well as hiding the view; GONE takes it out of the layout until the
        // next setRightView.
        rightView.setImageDrawable(null)
        rightView.visibility = View.GONE
    }
}
