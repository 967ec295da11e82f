/*
 * Starts an HTTP server on a free loopback port as soon as it is built. It records each request in
 * a queue and answers with the status and JSON body that the handler returns. Tests read requests
 * from the queue and call stop when done.
 */
package com.talvafen.commons.rest

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue

/** A loopback HTTP server for tests: each request is recorded and answered by [handler]. */
class LoopbackServer(private val handler: (Request) -> Pair<Int, String>) {
    data class Request(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    val requests = LinkedBlockingQueue<Request>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The API base URL on this server. */
    val apiUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostAddress}:${server.address.port}/api/"

    init {
        server.createContext("/") { exchange ->
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.path,
                exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            requests.add(request)
            val (code, body) = handler(request)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the UTF-8 byte count, not the character count; an empty body gives 0,
            // which HttpServer treats as a chunked response of any length.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
