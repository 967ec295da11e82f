/*
 * Event data holding a question id, an answer type and a refresh flag that defaults to false.
 */
package com.talvafen.panther.sdk.feature.question.event

import com.talvafen.commons.api.pojo.response.question.AnswerType

data class OpenQuestionDialog(
        val id: Int,
        val answerType: AnswerType,
        val needForRefresh: Boolean = false
)
