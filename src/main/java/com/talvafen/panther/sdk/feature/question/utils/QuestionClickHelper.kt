/*
 * Routes a tap on an answer choice of a question. handleClick first drops any pending answer
 * payload and reads the stored user type. It then hands UserTypeUtils the question's access level
 * together with a fresh payload for this question and answer. The block given to that guard
 * chooses between the answer sheet for poll, text and voice, and openChannel for a messaging
 * channel. openChannel looks up the channel's link among the question's providers and starts a
 * view intent, falling back to a short toast.
 */
package com.talvafen.panther.sdk.feature.question.utils

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.api.pojo.response.question.AnswerType
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.feature.question.dialog.QuestionSheetDialogFragment
import com.talvafen.panther.sdk.feature.question.model.QuestionModel
import com.talvafen.panther.sdk.options.UserTypeUtils

/**
 * What a tap on an answer button of a question set does: a locked set asks for login or premium
 * first (and keeps the answer to open afterwards); poll, text and voice open the answer sheet; a
 * messaging channel opens its link.
 */
object QuestionClickHelper {

    /** Where the answer started: a button of the question section, or an answer pending from a login or a notification. */
    enum class QuestionClickSource { BUTTON, PAYLOAD }

    fun handleClick(
        activity: FragmentActivity?,
        questionModel: QuestionModel,
        answerType: AnswerType,
        questionPosition: Int,
        questionClickSource: QuestionClickSource = QuestionClickSource.PAYLOAD,
        onPollCompleted: (() -> Unit)? = null,
        onSubmit: (() -> Unit)? = null
    ) {
        // Without an activity nothing happens, and a pending payload is not cleared either.
        activity ?: return
        // A pending answer is used up once it is opened.
        QuestionViewModel.clearAnswerQuestionPayload()
        // A missing stored user type counts as the empty string.
        val userType = BALSharedPreferencesManager.getString("user_type", "") ?: ""
        UserTypeUtils.guardItemViewAndSetupAction(
            questionModel.accessLevel,
            userType,
            Payload.AnswerQuestionPayload(questionModel.id, answerType)
        ) {
            when (answerType) {
                AnswerType.POLL, AnswerType.TEXT, AnswerType.VOICE -> BALNavigatorUtils.showBottomSheetDialog(
                    activity,
                    QuestionSheetDialogFragment(
                        questionModel = questionModel,
                        answerType = answerType,
                        questionPosition = questionPosition,
                        onPollCompleted = onPollCompleted,
                        onSubmit = onSubmit,
                        questionClickSource = questionClickSource
                    )
                )
                // NONE and MORE do nothing here; MORE is answered by the channel list of
                // QuestionPagerAdapter before this is reached.
                AnswerType.NONE, AnswerType.MORE -> Unit
                else -> openChannel(activity, questionModel, answerType)
            }
        }
    }

    /**
     * Picks the first provider whose channel type maps to answerType. If no provider matches, or
     * the match has no link, link!! throws. That case ends in the toast, as does a device with no
     * app for the link.
     */
    private fun openChannel(activity: FragmentActivity, questionModel: QuestionModel, answerType: AnswerType) {
        val link = questionModel.externalMessagingProviders
            .firstOrNull { it.channelType.mapToQuestionAnswerType() == answerType }?.link
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link!!)))
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                com.talvafen.commons.R.string.question_share_external_channel_link_not_supported,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
