/*
 * Result callback of a REST call: onSuccess may receive a null model, and onError gets a message
 * string.
 */
package com.talvafen.commons.rest

interface BALRestCallback<T> {
    fun onSuccess(model: T?)
    fun onError(errorMsg: String)
}
