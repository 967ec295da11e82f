// Stand-in for the share-link service under the deep-link domain ("<host>/deeplink"): a new link
// keeps the metadata it was made with, and the link itself answers that metadata.
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

private val links = ConcurrentHashMap<String, JsonObject>()
private val nextLink = AtomicInteger(1)

/** The links asked for so far, known or not (a test waits for the app's lookup). */
val deeplinkLookups = AtomicInteger()

internal fun StubBackend.deeplinkRoutes() {
    route("POST", "/deeplink/s/") { req ->
        val data = JsonParser.parseString(req.body).asJsonObject.getAsJsonObject("data")
        val id = "L" + nextLink.getAndIncrement()
        links[id] = data
        json(JsonObject().apply {
            addProperty("id", id)
            addProperty("share_link", baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/deeplink/s/" + id)
            add("data", data)
        })
    }
    route("GET", "/deeplink/s/{linkId}") { req ->
        deeplinkLookups.incrementAndGet()
        val data = links[req.pathParams.getValue("linkId")]
            ?: return@route StubBackend.Response(404, """{"detail":"Not found."}""")
        json(JsonObject().apply { addProperty("id", req.pathParams["linkId"]); add("data", data) })
    }
}
