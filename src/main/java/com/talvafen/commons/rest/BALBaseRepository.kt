/*
 * Repositories extend this to turn failed responses into a message string by delegating to the
 * shared BALRestErrorManager. isShowErrorAlert defaults to true in both helpers.
 */
package com.talvafen.commons.rest

import retrofit2.Response

/**
 * Base of the app's repositories: error bodies are read through BALRestErrorManager.
 */
open class BALBaseRepository {

    fun <T> handleError(response: Response<T>?, isShowErrorAlert: Boolean = true): String =
        BALRestErrorManager.instance.handleError(response, isShowErrorAlert)

    fun handleDefaultError(isShowErrorAlert: Boolean = true): String =
        BALRestErrorManager.instance.handleDefaultError(isShowErrorAlert)
}
