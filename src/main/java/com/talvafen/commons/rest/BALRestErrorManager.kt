/*
 * Reads Retrofit error bodies with Gson to classify failures or extract a message, showing dialogs
 * through a stored context. init must run on the shared instance before handleError or
 * handleDefaultError, which read the lateinit context; the two check methods never use it.
 */
package com.talvafen.commons.rest

import android.annotation.SuppressLint
import android.content.Context
import com.talvafen.commons.R
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.google.gson.Gson
import retrofit2.Response
import timber.log.Timber

class BALRestErrorManager {
    lateinit var context: Context
    fun init(context: Context) {
        this.context = context
    }
    /**
     * True only when the errors list holds "user_not_found" or "user not found" as a whole entry,
     * since List.contains compares elements. A null response, a parse failure or any exception
     * gives false.
     */
    fun <T : Any?> isErrorUserNotFound(response: Response<T>?): Boolean {
        return if (response != null) {
            try {
                val messageString =
                    Gson().fromJson(response.errorBody()?.charStream(), BALErrorResponse::class.java)
                messageString?.errors?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    if (it.contains("user_not_found") || it.contains("user not found")) {
                        true
                    } else {
                        false
                    }
                } ?: false
            } catch (exception: Exception) {
                Timber.e(exception)
                false
            }
        } else {
            false
        }
    }

    /**
     * True only when the first parsed message has tokenClass "AccessToken"; later messages are
     * ignored and failures give false.
     */
    fun <T : Any?> isErrorToken(response: Response<T>?): Boolean {
        return if (response != null) {
            try {
                val messageString =
                    Gson().fromJson(response.errorBody()?.charStream(), BALTokenErrorResponse::class.java)
                messageString?.messages?.takeIf { it.isNotEmpty() }?.let {
                    val tokenClass = it[0]?.tokenClass ?: ""
                    if (tokenClass == "AccessToken") {
                        true
                    } else {
                        false
                    }
                } ?: false
            } catch (exception: Exception) {
                Timber.e(exception)
                false
            }
        } else {
            false
        }
    }

    /**
     * Returns the first error string, shown in a dialog only if isShowErrorAlert is set and the
     * network is up. A 429 whose parsed body has no errors returns the generic text with no
     * dialog; other cases fall to handleDefaultError.
     */
    fun <T : Any?> handleError(response: Response<T>?, isShowErrorAlert: Boolean = true): String {
        if (response != null) {
            try {
                val messageString =
                    Gson().fromJson(response.errorBody()?.charStream(), BALErrorResponse::class.java)
                if (messageString != null) {
                    messageString.errors?.takeIf { it.isNotEmpty() }?.let {
                        val message = it[0] ?: ""
                        val isNetworkAvailable = BALConnectivityUtils.isInternetAvailable(context)
                        if (isShowErrorAlert && isNetworkAvailable) {
                            BALDialogUtils.showDialog(context, context.getString(R.string.somethingWentWrong), message)
                        }
                        return message
                    }
                    if (response.code() == 429) {
                        return context.getString(R.string.somethingWentWrong)
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
        return handleDefaultError(isShowErrorAlert)
    }

    /**
     * Always returns an empty string, the fallback message from handleError.
     */
    fun handleDefaultError(isShowErrorAlert: Boolean = true): String {
        if (isShowErrorAlert) {
            BALDialogUtils.showDefaultErrorDialog(context)
        }
        return ""
    }

    companion object {
        private object InstanceHolder {

            @SuppressLint("StaticFieldLeak")
            val manager = BALRestErrorManager()
        }

        val instance by lazy { InstanceHolder.manager }

        /**
         * The instance property already compiles to a JVM getInstance(), so this function takes
         * another JVM name to avoid a clash.
         */
        @JvmName("obtainInstance")
        fun getInstance(): BALRestErrorManager = instance
    }
}
