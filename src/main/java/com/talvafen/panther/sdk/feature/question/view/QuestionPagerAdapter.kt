/*
 * Builds one pager page per question. onBindViewHolder fills the question text, then adds one
 * button for every answer type of the shared questionBase: a text button for poll, text and voice,
 * or an icon button for a channel. Every tap goes through answer to QuestionClickHelper with the
 * BUTTON source. fetchCallback is handed on as both the poll and the submit callback, so the
 * section is fetched again after either. The MORE icon first opens showAllChannels; the chosen
 * channel is turned back into an answer type and answered the same way.
 */
package com.talvafen.panther.sdk.feature.question.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.question.AnswerType
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.IconButtonAnswerBinding
import com.talvafen.panther.sdk.databinding.QuestionItemLayoutBinding
import com.talvafen.panther.sdk.databinding.TextButtonAnswerBinding
import com.talvafen.panther.sdk.feature.question.model.Question
import com.talvafen.panther.sdk.feature.question.model.QuestionModel
import com.talvafen.panther.sdk.feature.question.utils.QuestionClickHelper

/**
 * The pages of the question section: each question with a button per answer type of the set (a
 * poll already answered offers its results); a tap opens the answer through QuestionClickHelper,
 * and a sent answer fetches the section again. MORE lists every messaging channel.
 */
class QuestionPagerAdapter(
    private val activity: FragmentActivity?,
    private val screenTitle: String,
    private val questionBase: QuestionModel?,
    private val questions: List<Question>,
    private val fetchCallback: () -> Unit
) : RecyclerView.Adapter<QuestionPagerAdapter.ViewHolder>() {

    class ViewHolder(val binding: QuestionItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        QuestionItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            /**
             * The inflated layout's own size is replaced, so every page fills the pager in both
             * directions.
             */
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    )

    override fun getItemCount() = questions.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = questions[position]
        val container = holder.binding.answerButtonContainer
        holder.binding.tvQuestionBody.text = question.questionText
        // A recycled holder still carries the buttons of its previous question; without clearing
        // them, buttons would pile up on each bind.
        container.removeAllViews()
        // Without a question model, the page shows only its text and no buttons.
        val model = questionBase ?: return
        val inflater = LayoutInflater.from(container.context)
        model.answerOptions.forEach { type ->
            val label = label(type, question)
            // A label means an in-app answer and gets a text button; null means a channel or MORE
            // and gets an icon button.
            if (label != null) {
                val button = TextButtonAnswerBinding.inflate(inflater, container, true)
                button.btnTextButton.text = container.context.getString(label)
                button.btnTextButton.setSafeOnClickListener { answer(model, type, position) }
            } else {
                val button = IconButtonAnswerBinding.inflate(inflater, container, true)
                button.btnIconButton.setImageResource(icon(type))
                button.btnIconButton.setSafeOnClickListener {
                    if (type == AnswerType.MORE) showAllChannels(model, position) else answer(model, type, position)
                }
            }
        }
    }

    private fun answer(model: QuestionModel, type: AnswerType, position: Int) {
        QuestionClickHelper.handleClick(
            activity, model, type, position, QuestionClickHelper.QuestionClickSource.BUTTON,
            onPollCompleted = fetchCallback, onSubmit = fetchCallback
        )
    }

    /**
     * An empty provider list still opens the dialog, with no items. A provider without a name
     * shows an empty row. which indexes the same list the names came from, so the tapped row and
     * the answered channel always agree.
     */
    private fun showAllChannels(model: QuestionModel, position: Int) {
        val activity = activity ?: return
        val channels = model.externalMessagingProviders
        AlertDialog.Builder(activity)
            .setTitle(screenTitle)
            .setItems(channels.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                answer(model, channels[which].channelType.mapToQuestionAnswerType(), position)
            }
            .show()
    }

    /** The label of an in-app answer's button; null for the channels, which show their icon. */
    private fun label(type: AnswerType, question: Question): Int? = when (type) {
        // A poll the user already answered (userAnswer set) offers its results instead of the
        // vote.
        AnswerType.POLL -> if (question.userAnswer != null) R.string.question_poll_see_result_button else R.string.question_poll_button
        AnswerType.TEXT -> R.string.question_text_answer_button
        AnswerType.VOICE -> R.string.question_voice_answer_button
        else -> null
    }

    /**
     * Any type without an icon of its own, MORE among them, shows the more icon.
     */
    private fun icon(type: AnswerType): Int = when (type) {
        AnswerType.WHATSAPP -> R.drawable.ic_whatsapp_channel
        AnswerType.TELEGRAM -> R.drawable.ic_telegram_channel
        AnswerType.SIGNAL -> R.drawable.ic_signal_channel
        AnswerType.VIBER -> R.drawable.ic_viber_channel
        AnswerType.SMS -> R.drawable.ic_text_message_channel
        AnswerType.EMAIL -> R.drawable.ic_email_channel
        AnswerType.PHONE -> R.drawable.ic_phone_channel
        AnswerType.FB_MESSENGER -> R.drawable.ic_messanger_channel
        else -> R.drawable.ic_more_channel
    }
}
