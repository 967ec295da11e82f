/*
 * Reads the whole body of a GET request as one string, running the blocking work on the IO
 * dispatcher.
 */
package network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

internal class FetchTextRequest(val url: String) {

    suspend fun fetch(): String = withContext(Dispatchers.IO) {
        // The cast assumes an http or https URL; other schemes fail with ClassCastException.
        val connection = URL(url).openConnection() as HttpURLConnection
        val reader = BufferedReader(InputStreamReader(connection.inputStream))
        // use closes the reader, and the input stream under it, even when reading throws.
        reader.use { it.readText() }
    }
}
