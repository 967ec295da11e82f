/*
 * Nothing as the other type argument lets Success<S> and Failure<F> each fit any ResultIO<S, F>,
 * so callers match on the two cases.
 */
package com.ad.core.utils.phone

/** The outcome of an SDK request: a value or a failure. */
sealed class ResultIO<out S, out F> {
    data class Success<out S>(val success: S) : ResultIO<S, Nothing>()
    data class Failure<out F>(val failure: F) : ResultIO<Nothing, F>()
}
