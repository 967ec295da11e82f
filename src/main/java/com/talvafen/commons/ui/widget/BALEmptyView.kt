/*
 * A vertical LinearLayout that inflates bal_view_empty, then sets the text, image and button from
 * XML attributes. The button is made visible whenever it is given a text.
 */
package com.talvafen.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvafen.commons.R

/**
 * The empty state of a list: an image, a text and an optional button.
 */
class BALEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val emptyImage: ImageView
    private val emptyTextView: TextView
    private val emptyButton: Button

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.bal_view_empty, this, true)
        emptyImage = findViewById(R.id.emptyImage)
        emptyTextView = findViewById(R.id.emptyTextView)
        emptyButton = findViewById(R.id.emptyButton)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BALEmptyView)
        try {
            emptyTextView.text = a.getString(R.styleable.BALEmptyView_bal_text) ?: ""
            // 0 is never a valid resource id, so it means the attribute is absent and the layout's
            // image stays.
            val image = a.getResourceId(R.styleable.BALEmptyView_bal_image, 0)
            if (image != 0) emptyImage.setImageResource(image)
            a.getString(R.styleable.BALEmptyView_bal_text_button)?.let { setButtonText(it) }
        } finally {
            a.recycle()
        }
    }

    /** Shows the button with [text]. */
    fun setButtonText(text: String) {
        emptyButton.text = text
        emptyButton.visibility = View.VISIBLE
    }

    /** The button's bottom margin in px. */
    fun setButtonMargin(bottom: Int) {
        // The cast fails unless the button's parent uses margin layout params.
        val params = emptyButton.layoutParams as MarginLayoutParams
        params.bottomMargin = bottom
        // Assigning the params back triggers a new layout pass with the margin.
        emptyButton.layoutParams = params
    }

    fun setButtonClick(onClick: () -> Unit) {
        // Replaces any earlier click handler.
        emptyButton.setOnClickListener { onClick() }
    }
}
