/*
 * Callers branch on the subclass; a check for Success also matches SuccessNotModified.
 */
package com.talvafen.commons.rest

/**
 * The outcome of an API call: the body on success, or the HTTP code and message on failure.
 */
sealed class ApiResult<out T>

open class Success<out T>(val data: T) : ApiResult<T>()

/** A success whose body the server reports unchanged since the cached copy (HTTP 304). */
class SuccessNotModified<out T>(data: T) : Success<T>(data)

/**
 * code is -1 when no HTTP code was given.
 */
class Error(val code: Int = -1, val message: String? = null) : ApiResult<Nothing>()
