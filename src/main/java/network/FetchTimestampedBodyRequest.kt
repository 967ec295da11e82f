/*
 * Fetches a URL's body together with the X-Current-Timestamp response header and returns both as
 * an ApiResponse.
 */
package network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

internal class FetchTimestampedBodyRequest(val url: String) {

    suspend fun fetch(): ApiResponse = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connect()

        // A missing header gives 0; a non-numeric value such as "abc" throws
        // NumberFormatException.
        val timestamp = connection.getHeaderField("X-Current-Timestamp")?.toLong() ?: 0L

        // The body is read only after the header, and use closes the stream afterwards.
        BufferedReader(InputStreamReader(connection.inputStream)).use {
            ApiResponse(it.readText(), timestamp)
        }
    }
}
