/*
 * Waits 300 ms, then stores a fresh copy of the answer payload in
 * QuestionViewModel.answerQuestionPayload.
 */
package com.talvafen.panther.sdk.ui.activity

import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.feature.question.utils.QuestionViewModel
import kotlinx.coroutines.delay

internal suspend fun delayAndAnswerPayload(payloadData: Payload) {
    delay(300L)

    // Any other Payload subtype throws ClassCastException.
    val payload = payloadData as Payload.AnswerQuestionPayload
    QuestionViewModel.answerQuestionPayload = Payload.AnswerQuestionPayload(payload.questionID, payload.answerType)
}
