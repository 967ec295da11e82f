/*
 * Sends a JSON string as the body of a POST request on the IO dispatcher and checks the status.
 * Any status other than 200 becomes an IOException. The connection is returned after disconnect
 * has been called.
 */
package network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

internal class PostJsonRequest(val url: String, val body: String) {
    suspend fun post(): HttpURLConnection = withContext(Dispatchers.IO) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.also {
            it.requestMethod = "POST"
            it.setRequestProperty("Content-Type", "application/json")
            // doOutput must be true before outputStream is requested, or opening the body stream
            // fails.
            it.doOutput = true
            val out = OutputStreamWriter(it.outputStream, "UTF-8")

            // Closing the writer finishes the request body before responseCode is read.
            out.use {
                it.write(body)
                it.flush()
            }

            val responseCode = it.responseCode
            // Only 200 passes; 201 or 204 also throw here.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP error code: $responseCode")
            }

            it.disconnect()
        }
        connection
    }
}
