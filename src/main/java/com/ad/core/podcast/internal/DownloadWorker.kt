/*
 * Runs a file download as a WorkManager coroutine job. It reads a source URL and a target file
 * path from its input data, hands both to downloadFile on the IO dispatcher and returns that
 * call's Result.
 */
package com.ad.core.podcast.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    companion object {
        const val TAG = "DownloadWorker"

        // Arguments key constants
        const val FROM_URL = "from"
        const val TO_FILE = "to"

        const val FILE_LENGTH = "fileLength"
        const val DOWNLOADED = "total"
        const val STATUS = "status"
        const val ERROR = "error"

        const val STATUS_CANCEL = "cancel"
        /**
         * This has the same text as the ERROR key, but it is a status value, not a data key.
         */
        const val STATUS_ERROR = "error"
        const val STATUS_SUCCESS = "success"
        const val STATUS_FINISH = "finish"
    }

    override suspend fun doWork(): Result {

        // If either input is missing, the job fails at once without calling downloadFile.
        val url = inputData.getString(FROM_URL) ?: return Result.failure()
        val file = inputData.getString(TO_FILE) ?: return Result.failure()

        return withContext(Dispatchers.IO) {
            downloadFile(url, this@DownloadWorker, file)
        }
    }
}
