package com.talvafen.commons.ui.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.talvafen.commons.R

/**
 * A labelled text field: a name label, an optional description label and the EditText.
 */
class BALEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val editTextView: EditText
    private val nameLabel: TextView
    private val descriptionLabel: TextView

    var text: String
        @JvmName("getTextValue") get() = editTextView.text.toString()
        @JvmName("setTextValue") set(value) {
            editTextView.setText(value)
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.bal_edit_text, this, true)
        editTextView = findViewById(R.id.editText)
        nameLabel = findViewById(R.id.nameLabel)
        descriptionLabel = findViewById(R.id.descriptionLabel)
        val a = context.obtainStyledAttributes(attrs, R.styleable.BALEditTextView)
        try {
            nameLabel.text = a.getString(R.styleable.BALEditTextView_bal_text) ?: ""
            editTextView.hint = a.getString(R.styleable.BALEditTextView_bal_hint)
            a.getString(R.styleable.BALEditTextView_bal_description)?.let { setDescriptionLabel(it) }
            if (a.getBoolean(R.styleable.BALEditTextView_bal_is_password, false)) {
                editTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
        } finally {
            a.recycle()
        }
    }

    fun setText(value: String) {
        text = value
    }

    /** Puts [view] (e.g. a country code picker) in front of the text field. */
    fun addFieldContainer(view: View) {
        addView(view, indexOfChild(editTextView))
    }

    fun setDescriptionLabel(description: String) {
        descriptionLabel.text = description
        descriptionLabel.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
    }
}
