/*
 * Downloads the resource at url into filePath over HTTP while reporting progress to the worker as
 * Data with total, fileLength and status keys. run connects, returns failure unless the response
 * is 200, then copies the body in 4096-byte chunks into the file, overwriting it. Progress goes
 * out at start, about every 100 KiB, on cancellation and at the end. Exceptions are logged and end
 * in failure.
 */
package com.obleno.core.adbreak

import androidx.work.Data
import androidx.work.ListenableWorker
import com.ad.core.podcast.internal.DownloadWorker
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class PodcastDownloadJob(val url: String, val worker: DownloadWorker, val filePath: String) {

    suspend fun run(): ListenableWorker.Result {
        try {
            val urlPath = url
            val url = URL(urlPath)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connect()
            // contentLength is -1 when the server sends no length, so every progress update then
            // carries -1 as fileLength.
            val fileLength: Long = urlConnection.contentLength.toLong()

            if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                return ListenableWorker.Result.failure()
            }

            urlConnection.inputStream.buffered().use { input ->
                FileOutputStream(filePath, false).use { output ->
                    var total: Long = 0
                    var mod: Long = 0
                    // With full 4096-byte reads, mod first reaches 102400 after 25 chunks.
                    val sizeLimit: Long = 100 * 1024
                    // notify starting
                    worker.setProgress(progress(0, fileLength, "success"))
                    val data = ByteArray(4096)
                    var count: Int
                    while (input.read(data).also { count = it } != -1) {
                        total += count.toLong()
                        mod += count.toLong()
                        output.write(data, 0, count)
                        // allowing cancelation
                        if (worker.isStopped) {
                            // notify cancellation
                            worker.setProgress(progress(total, fileLength, "cancel"))
                            // Leaving the loop still flushes the file and continues to the final
                            // update and return after it.
                            break
                        }
                        // while download is not finished we will send progress when it hits the sizeLimit cap
                        if (mod >= sizeLimit) {
                            // Subtracting rather than zeroing carries the overshoot forward, e.g.
                            // mod 103000 leaves 600 toward the next update.
                            mod -= sizeLimit
                            // notify progresses
                            worker.setProgress(progress(total, fileLength, "success"))
                        }
                    }
                    output.flush()
                }
            }
            worker.setProgress(progress(fileLength, fileLength, "finish"))
            urlConnection.disconnect()
            return ListenableWorker.Result.success()
        } catch (e: IOException) {
            AdLogger.log(LogType.e, "DownloadWorker", "i/o exception downloading podcast $e")
        } catch (e: Exception) {
            AdLogger.log(LogType.e, "DownloadWorker", "exception downloading podcast $e")
        }
        // Reached only after one of the catch blocks logs an exception.
        return ListenableWorker.Result.failure()
    }


    /**
     * total is Any so the starting call can pass the Int 0, while the later calls pass Long
     * values.
     */
    private fun progress(total: Any, fileLength: Long, status: String): Data {
        val builder = Data.Builder()
        builder.put("total", total)
        builder.put("fileLength", fileLength)
        builder.put("status", status)
        return builder.build()
    }
}
