/*
 * A FrameLayout that inflates its label from bal_button and reads its text and enabled state from
 * XML attributes. enable and disable toggle both clickability and opacity.
 */
package com.talvafen.commons.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.talvafen.commons.R

/**
 * The app's button: a label in a container, dimmed while disabled.
 */
class BALButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val txtButton: TextView

    var text: CharSequence
        get() = txtButton.text
        set(value) {
            txtButton.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.bal_button, this, true)
        txtButton = findViewById(R.id.txtButton)
        // Without XML attributes, the text is empty and the button starts enabled.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BALButton)
        try {
            txtButton.text = a.getString(R.styleable.BALButton_bal_text) ?: ""
            if (a.getBoolean(R.styleable.BALButton_bal_enabled, true)) enable() else disable()
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }

    fun enable() {
        isEnabled = true
        alpha = 1f
    }

    fun disable() {
        isEnabled = false
        // Half opacity is the only visual sign of the disabled state.
        alpha = 0.5f
    }
}
