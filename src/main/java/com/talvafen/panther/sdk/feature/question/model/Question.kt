/*
 * Holds one question with its options, vote counts, the user's optional answer and a color int,
 * built from a response item by the companion mapper.
 */
package com.talvafen.panther.sdk.feature.question.model

import androidx.annotation.ColorInt
import com.talvafen.commons.api.pojo.response.question.QuestionItemResponse

data class Question(
        val id: String,
        val questionText: String,
        val options: List<String>,
        val votes: HashMap<String, Int>,
        val userAnswer: String? = null,
        @ColorInt val color: Int
) {
    companion object {
        /**
         * Null options or votes in the response become empty collections, so the model's fields
         * are never null; the color comes from the caller, not the response.
         */
        fun mapToQuestion(questionItemResponse: QuestionItemResponse, color: Int): Question {
            return Question(
                    id = questionItemResponse.questionId,
                    questionText = questionItemResponse.questionText,
                    options = questionItemResponse.options ?: arrayListOf(),
                    votes = questionItemResponse.votes ?: hashMapOf(),
                    userAnswer = questionItemResponse.userAnswer,
                    color = color
            )
        }
    }
}
