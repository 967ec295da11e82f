// Shared part of the two stand-in ad servers (Obleno and Pelrorio): a plain JDK HTTP server on a
// loopback port (port 0) that serves the ad media it generates and records every tracking call.
package stubs.adserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.Executors

abstract class AdServerBase {
    /** One call of a tracking URL: the event path segment and the query parameters. */
    data class TrackingCall(val event: String, val query: Map<String, String>)

    private var server: HttpServer? = null
    private val calls = Collections.synchronizedList(mutableListOf<TrackingCall>())

    /** The server's address, e.g. "http://127.0.0.1:40123", once started. */
    lateinit var baseUrl: String
        private set

    /** Length of the generated ad audio, in seconds. */
    open val adDurationSeconds: Int = 4

    fun start(): AdServerBase {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            }
        }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}"
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The tracking calls received so far, in order. */
    fun trackingCalls(): List<TrackingCall> = synchronized(calls) { calls.toList() }

    /** Waits up to [timeoutMillis] until a tracking call of [event] arrives. */
    fun awaitTracking(event: String, timeoutMillis: Long = 5000): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            if (trackingCalls().any { it.event == event }) return true
            Thread.sleep(20)
        }
        return false
    }

    protected abstract fun answerAdRequest(path: String, query: Map<String, String>): String?

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = parseQuery(exchange.requestURI.rawQuery)
        when {
            path.startsWith("/track/") -> {
                calls.add(TrackingCall(path.removePrefix("/track/"), query))
                respond(exchange, 200, "text/plain", ByteArray(0))
            }
            path == "/media/ad.wav" -> respond(exchange, 200, "audio/wav", silenceWav(adDurationSeconds))
            else -> {
                val vast = answerAdRequest(path, query)
                if (vast == null) respond(exchange, 404, "text/plain", "not found".toByteArray())
                else respond(exchange, 200, "application/xml", vast.toByteArray())
            }
        }
    }

    protected fun trackingUrl(event: String, adId: String) = "$baseUrl/track/$event?ad=$adId"

    val mediaUrl: String get() = "$baseUrl/media/ad.wav"

    protected fun duration(): String = "00:00:%02d.000".format(adDurationSeconds)

    private fun respond(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) } else exchange.close()
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        } ?: emptyMap()

    /** A mono 8 kHz 16-bit PCM WAV file of silence of the given length. */
    private fun silenceWav(seconds: Int): ByteArray {
        val rate = 8000
        val data = rate * 2 * seconds
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
        header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
        header.put("data".toByteArray()).putInt(data)
        return ByteArrayOutputStream().apply { write(header.array()); write(ByteArray(data)) }.toByteArray()
    }
}
