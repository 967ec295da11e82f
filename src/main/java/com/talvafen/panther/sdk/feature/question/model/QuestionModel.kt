/*
 * Converts a question response into a UI model holding its mapped questions, missing requirements,
 * external providers and the answer types to offer. mapToQuestionUI maps each question item
 * through Question.mapToQuestion with the same color and passes answer-type selection to
 * resolveAnswerTypes.
 */
package com.talvafen.panther.sdk.feature.question.model

import androidx.annotation.ColorInt
import com.talvafen.commons.api.pojo.response.question.AnswerType
import com.talvafen.commons.api.pojo.response.question.ExternalMessagingProvider
import com.talvafen.commons.api.pojo.response.question.QuestionResponse

data class QuestionModel(
        val id: Int,
        val title: String,
        @ColorInt val color: Int,
        val accessLevel: String,
        val questions: List<Question> = listOf(),
        val missingRequirements: List<String>,
        val answerOptions: List<AnswerType>,
        val externalMessagingProviders: List<ExternalMessagingProvider>
) {
    companion object {
        /**
         * Null missing requirements become an empty list, and one color is applied both to the
         * model and to every mapped question.
         */
        fun mapToQuestionUI(questionResponse: QuestionResponse, @ColorInt color: Int): QuestionModel {
            return QuestionModel(
                    id = questionResponse.id,
                    title = questionResponse.title,
                    accessLevel = questionResponse.accessLevel,
                    questions = questionResponse.questions.map { questionItemResponse ->
                        Question.mapToQuestion(
                                questionItemResponse = questionItemResponse,
                                color = color
                        )
                    },
                    missingRequirements = questionResponse.missingRequirements.orEmpty(),
                    answerOptions = resolveAnswerTypes(questionResponse),
                    externalMessagingProviders = questionResponse.externalMessagingProviders,
                    color = color
            )
        }

        /**
         * Chooses answer types in order of precedence: poll options first, then external
         * providers, then the text and voice flags; a null response yields an empty list.
         */
        fun resolveAnswerTypes(questionResponse: QuestionResponse?): List<AnswerType> {
            val answerOptions = arrayListOf<AnswerType>()

            val externalProviders = questionResponse?.externalMessagingProviders

            // Only the first question's options are checked; if they are non-empty the result is
            // just POLL, whatever providers exist.
            if (!questionResponse?.questions?.firstOrNull()?.options.isNullOrEmpty()) {
                answerOptions.add(AnswerType.POLL)
            } else if (!externalProviders.isNullOrEmpty()) {
                // More than three providers are cut to the first two plus MORE, e.g. five
                // providers give [first, second, MORE]; exactly three are all listed.
                if (externalProviders.size > 3) {
                    externalProviders.take(2).forEach { provider ->
                        answerOptions.add(provider.channelType.mapToQuestionAnswerType())
                    }
                    answerOptions.add(AnswerType.MORE)
                } else {
                    externalProviders.forEach { provider ->
                        answerOptions.add(provider.channelType.mapToQuestionAnswerType())
                    }
                }
            } else {
                // Text and voice are checked independently, so the list may hold both, one or
                // neither.
                if (questionResponse?.textMessageEnabled == true) {
                    answerOptions.add(AnswerType.TEXT)
                }
                if (questionResponse?.voiceMessageEnabled == true) {
                    answerOptions.add(AnswerType.VOICE)
                }
            }

            return answerOptions
        }
    }
}
