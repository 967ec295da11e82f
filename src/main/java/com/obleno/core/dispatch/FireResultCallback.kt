/*
 * Bridges URLDataTask results to simpler callbacks: one reports success or a failure text to the
 * caller, the other reruns a task with its callback.
 */
package com.obleno.core.dispatch

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask

/** Tells the caller of a tracking fire whether the URL answered, with the failure text if not. */
internal class FireResultCallback(
    private val urlString: String,
    private val callback: ((Boolean, String?) -> Unit)?
) : (URLDataTask, ResultIO<*, *>) -> Unit {
    override fun invoke(task: URLDataTask, result: ResultIO<*, *>) {
        when (result) {
            is ResultIO.Success -> callback?.invoke(true, null)
            is ResultIO.Failure -> callback?.invoke(false, "$urlString: ${(result.failure as? Throwable)?.message ?: result.failure}")
        }
    }
}

/** Runs a failed request's task again (posted on the dispatcher's handler). */
internal class RequestFailCallback(
    private val task: URLDataTask,
    private val callback: ((URLDataTask, ResultIO<*, *>) -> Unit)?
) : Runnable {
    /**
     * Runs the same task with the same callback; execute starts a new coroutine and replaces the
     * task's stored job.
     */
    override fun run() {
        task.execute(callback)
    }
}
