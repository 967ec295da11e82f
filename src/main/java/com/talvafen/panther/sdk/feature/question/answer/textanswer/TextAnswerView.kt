/*
 * A text field with a send button tinted in the given colour; sending hands the trimmed text to
 * the callback.
 */
package com.talvafen.panther.sdk.feature.question.answer.textanswer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.TextAnswerViewBinding
import com.talvafen.panther.sdk.feature.question.answer.callback.AnswerViewInterface

/** The text answer: a field and a send button in the question set's colour. */
@SuppressLint("ViewConstructor")
class TextAnswerView(
    context: Context,
    val color: Int,
    val androidAnswerViewInterface: AnswerViewInterface<String>
) : LinearLayout(context) {

    private val binding = TextAnswerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.btnSendMessage.backgroundTintList = ColorStateList.valueOf(color)
        binding.btnSendMessage.setSafeOnClickListener {
            // The trimmed text is sent as it is, so a blank field submits an empty string. The
            // field is not cleared afterwards.
            androidAnswerViewInterface.onSubmitAnswer(binding.inputTextAnswer.text.toString().trim())
        }
    }
}
