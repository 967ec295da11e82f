/*
 * A single-method callback, usable as a lambda, through which an answer view submits its value.
 */
package com.talvafen.panther.sdk.feature.question.answer.callback

/** Hands the answer given in an answer view (the option, the text, the recording's path) to its host. */
fun interface AnswerViewInterface<T> {
    fun onSubmitAnswer(value: T)
}
