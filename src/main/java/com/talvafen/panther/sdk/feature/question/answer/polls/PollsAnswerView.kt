/*
 * Builds a poll's option rows from a Question. Whether userAnswer is set decides between voting
 * and showing results. Each call to setupPollsView rebuilds every row, so a host can call it again
 * with an updated question after a vote. Each option's percentage comes from its count in the
 * votes map against the sum of all votes.
 */
package com.talvafen.panther.sdk.feature.question.answer.polls

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.PollsAnswerViewBinding
import com.talvafen.panther.sdk.databinding.PollsItemAnswerViewBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.question.answer.callback.AnswerViewInterface
import com.talvafen.panther.sdk.feature.question.model.Question

/**
 * A poll: one row per option. Before the user has voted a tap on a row is the answer; once the
 * question carries the user's answer, the rows show each option's share of the votes, and a
 * single poll offers to close.
 */
@SuppressLint("ViewConstructor")
class PollsAnswerView(
    context: Context,
    questionId: Int,
    question: Question,
    val androidAnswerViewInterface: AnswerViewInterface<String>,
    val isMultipleQuestion: Boolean,
    val onClose: () -> Unit
) : LinearLayout(context) {

    private val binding = PollsAnswerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.closeButton.setSafeOnClickListener { onClose() }
        setupPollsView(questionId, question)
    }

    fun setupPollsView(questionId: Int, question: Question) {
        // Clearing the rows first stops repeated calls from stacking duplicates.
        binding.pollsContainer.removeAllViews()
        val answered = question.userAnswer != null
        val total = question.votes.values.sum()
        question.options.forEach { option ->
            val row = PollsItemAnswerViewBinding.inflate(LayoutInflater.from(context), binding.pollsContainer, true)
            row.txtPoll.text = option
            row.pollsProgress.progressTintList = ColorStateList.valueOf(question.color)
            if (answered) {
                // Integer division rounds down. One vote out of three shows 33%, so the rows can
                // add up to less than 100. With no votes at all, every row shows 0%.
                val percentage = if (total == 0) 0 else (question.votes[option] ?: 0) * 100 / total
                row.pollsProgress.progress = percentage
                row.txtPollPercentage.text = "$percentage%"
                row.txtPollPercentage.visible()
                // Result rows can't be tapped, so no second vote is sent.
                row.root.isClickable = false
            } else {
                row.pollsProgress.progress = 0
                row.txtPollPercentage.gone()
                row.root.setSafeOnClickListener { androidAnswerViewInterface.onSubmitAnswer(option) }
            }
        }
        if (answered && !isMultipleQuestion) binding.closeButton.visible() else binding.closeButton.gone()
    }
}
