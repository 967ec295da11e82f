/*
 * Sends GET requests to tracking URLs, optionally after substituting macros into them. The
 * overload that takes a manager gets the macro context from an AdManagerImpl and merges the
 * caller's context into it. It then hands off to the context overload, which expands macros and
 * calls fireWithoutMacroExpansion to build and run the URLDataTask. A map from tasks to failure
 * callbacks, guarded by a lock, and a main-looper handler form shared state that cleanup and
 * reinit tear down.
 */
package com.ad.core.macro

import android.os.Handler
import android.os.Looper

import androidx.annotation.VisibleForTesting

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.macro.internal.replaceMacros
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.CommonContext
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.core.dispatch.FireResultCallback
import com.obleno.core.dispatch.RequestFailCallback
import com.obleno.core.manager2.AdManagerImpl

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.math.pow

internal object UrlEventDispatcher {

    /**
     * Links each pending task to its failure callback, so cleanup can cancel the task and drop any
     * posted messages for that callback.
     */
    @VisibleForTesting
    internal var requestFailMap = mutableMapOf<URLDataTask, RequestFailCallback>()
    private var requestFailLock = ReentrantLock()

    private var mainHandler = Handler(Looper.getMainLooper())

    // Errors that mean the request could not reach the network
    private fun failedWithNoInternet(result: ResultIO<*, *>): Boolean {
        // Only SDKError failures count, and only these three codes; any other failure type or code
        // returns false.
        if (result is ResultIO.Failure) {
            val error = result.failure as? SDKError
            if (error != null && (error.sdkErrorCode == SDKError.SDKErrorCode.UNKNOWN_HOST
                        || error.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_TIMEOUT
                        || error.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_INTERRUPTED)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Cancels tasks first, then removes handler messages for each callback, and only then clears
     * the map under the lock, so both loops still see every entry.
     */
    fun cleanup() {
        // Process cancelations
        for (requestFailTask in requestFailMap.keys) {
            requestFailTask.cancel()

        }
        // Ensure no item remains on the loop for non-canceled tasks
        for (callback in requestFailMap.values) {
            // Each callback is used as the token, so this removes every message or runnable posted
            // with that callback as its token.
            mainHandler.removeCallbacksAndMessages(callback)
        }
        // Reset data
        requestFailLock.withLock {
            requestFailMap.clear()
        }
    }

    /**
     * Doubles the wait for each retry already attempted: 0 gives 1000 ms and 3 gives 8000 ms.
     */
    @VisibleForTesting
    internal fun exponentialBackoffTimeDelay(retriesAttempted: Int) =
        2.0.pow(retriesAttempted).times(1000).toLong()

    fun fireWithMacroExpansion(
        urlString: String,
        manager: AdBaseManager?, // Internal managers
        context: MacroContext?,
        callback: ((Boolean, String?) -> Unit)? = null,
    ) {
        // Managers that are not AdManagerImpl give no context, so in that case the caller's
        // context is dropped and expansion runs with null.
        val macroContext = when (manager) {
            is AdManagerImpl -> manager.currentMacroContext
            else -> null
        }
        // The caller's values are merged into the manager's own context rather than replacing it.
        context?.let { userContext -> macroContext?.updateContext(userContext) }
        fireWithMacroExpansion(urlString, macroContext, callback)
    }

    fun fireWithoutMacroExpansion(
        urlString: String,
        callback: ((Boolean, String?) -> Unit)? = null,) {
        val userAgent = CommonContext.getUserAgent()
        // The User-Agent header is only sent when one is available; otherwise the task gets null
        // headers.
        val headers = userAgent?.let { mapOf("User-Agent" to it) }
        URLDataTask(urlString, Utils.HttpMethodEnum.GET, headers, null, null).execute(FireResultCallback(urlString, callback))
    }

    fun fireWithMacroExpansion(
        urlString: String,
        context: MacroContext?,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // Macros are expanded before sending, so the request goes to the URL with values already
        // substituted.
        val valueExpandedUrl = urlString.replaceMacros(context)
        fireWithoutMacroExpansion(valueExpandedUrl, callback)
    }

    @VisibleForTesting
    internal fun reinit() {
        // Runs cleanup before the fields are replaced, so tasks tracked in the old map are
        // cancelled and their messages removed.
        cleanup()
        requestFailMap = mutableMapOf()
        requestFailLock = ReentrantLock()
        mainHandler = Handler(Looper.getMainLooper())
    }
}
