/*
 * Gathers SDK helpers: clock readings, a serialization-based deep copy, package version lookups
 * and a blocking HTTP request over HttpURLConnection. apiCall does the request work, and
 * synchronousApiCall only reshapes its result into a pair.
 */
package com.obleno.common

import android.content.Context
import android.os.SystemClock
import androidx.core.content.pm.PackageInfoCompat
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException

object Utils {
    enum class HttpMethodEnum(val rawValue: String) { GET("GET"), POST("POST") }

    /**
     * Uptime stops during deep sleep and suits measuring intervals; currentTimeMillis is
     * wall-clock time and jumps when the clock is changed.
     */
    val uptimeMillis: Long get() = SystemClock.uptimeMillis()
    val currentTimeMillis: Long get() = System.currentTimeMillis()

    /** Copies a Serializable value through serialization; null when it can't be copied. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Serializable> deepCopy(value: T?): T? {
        value ?: return null
        return try {
            // Every object reachable from value must be Serializable, or the write throws and the
            // result is null; a successful copy shares no objects with the input.
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { o -> o.writeObject(value) } }
            ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as T }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any failure of the package lookup, such as NameNotFoundException, gives null.
     */
    fun getPackageVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }

    /**
     * PackageInfoCompat reads the long version code on every API level.
     */
    fun getPackageVersionCode(context: Context): Long? = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    } catch (e: Exception) {
        null
    }

    /**
     * Runs one blocking HTTP request. A 2xx answer gives its body and headers; any other status
     * throws Not2xxHTTPStatusCodeException, and network failures throw their IOException.
     */
    fun apiCall(
        urlString: String,
        httpMethod: HttpMethodEnum,
        headers: Map<String, String>?,
        body: ByteArray?,
        timeout: Double?
    ): ApiResponse? {
        // A malformed URL throws here, before the try, so there is no connection to disconnect.
        val connection = URL(urlString).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = httpMethod.rawValue
            // The timeout is in seconds and defaults to 10; e.g. 2.5 gives 2500 ms, used for both
            // connecting and reading.
            val timeoutMs = ((timeout ?: 10.0) * 1000).toInt()
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            headers?.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            // Output is enabled only when there is a body, and the body is written before the
            // status is read.
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            // Reading responseCode sends the request and waits for the answer; a non-2xx status
            // throws before any body is read.
            val status = connection.responseCode
            if (status !in 200..299) throw Not2xxHTTPStatusCodeException(status)
            val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            // HttpURLConnection lists the status line under a null key, which is dropped here;
            // each header's values are copied into a list.
            val responseHeaders = connection.headerFields.filterKeys { it != null }.mapValues { it.value.toList() }
            return ApiResponse(urlString, text, responseHeaders)
        } finally {
            // Runs on success and on every exception, including the non-2xx throw.
            connection.disconnect()
        }
    }

    /** [apiCall] as a pair of the body and the response headers. */
    fun synchronousApiCall(
        urlString: String,
        httpMethod: HttpMethodEnum,
        headers: Map<String, String>?,
        body: ByteArray?,
        timeout: Double?
    ): Pair<String?, Map<String, List<String>>>? =
        apiCall(urlString, httpMethod, headers, body, timeout)?.let { Pair(it.body, it.headers) }

    fun isLocalResource(url: String): Boolean =
        url.startsWith("asset://") || url.startsWith("file://") || url.startsWith("rawresource://") ||
            url.startsWith("android.resource://")
}
