/*
 * Holds one request's settings and runs it in a new coroutine on the IO dispatcher through
 * AsyncUrlDataTaskCall, keeping the Job so that cancel can stop the run.
 */
package com.ad.core.utils.phone

import com.obleno.common.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One HTTP request of the SDK. [execute] runs it on the IO dispatcher and hands the [ResultIO] to
 * the callback (on that thread); [timeout] is in seconds.
 */
class URLDataTask(
    val urlString: String,
    val httpMethod: Utils.HttpMethodEnum = Utils.HttpMethodEnum.GET,
    val headers: Map<String, String>? = null,
    val body: ByteArray? = null,
    val timeout: Double? = null
) {
    private var job: Job? = null

    /**
     * Each call launches a new coroutine and replaces the stored job, so cancel reaches only the
     * most recent run; before any execute, cancel does nothing.
     */
    fun execute(callback: ((URLDataTask, ResultIO<*, *>) -> Unit)?) {
        job = CoroutineScope(Dispatchers.IO).launch {
            AsyncUrlDataTaskCall(this@URLDataTask, callback).run()
        }
    }

    fun cancel() {
        job?.cancel()
    }
}
