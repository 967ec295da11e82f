// Stand-in for the app's backend API, the server behind BALPlayer's API URL (baseUrl, "<host>/api/v1.3/";
// app paths under "app/<appId>/"), and for the Revive ad server's asyncspc.php. Plain JDK HTTP server on
// a loopback port; answers come from the JSON files in data/ and from the state kept here.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class StubBackend(val appId: Int = 1) {

    class Request(
        val method: String,
        val path: String,
        val pathParams: Map<String, String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        val bytes: ByteArray = body.toByteArray()
    )

    /** [bytes], when given, is sent instead of [body] (media files). */
    class Response(val status: Int, val body: String, val contentType: String = "application/json", val bytes: ByteArray? = null)

    private class Route(val method: String, template: String, val handler: (Request) -> Response) {
        val names = Regex("\\{(\\w+)}").findAll(template).map { it.groupValues[1] }.toList()
        val regex = Regex(template.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) })
    }

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()

    /** The app config served by `app/{appId}/config/`; a test changes it through [minVersion]. */
    internal val config: JsonObject = load("config.json").asJsonObject

    /** The minimum app version that the config asks for; above the app's version it forces an update. */
    var minVersion: String
        get() = androidConfig().get("min_version").asString
        set(value) = synchronized(config) { androidConfig().addProperty("min_version", value) }

    /** The live channels (ids) whose stream the stream server fails to serve; a test takes one off the air. */
    val offAir: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}$API_PREFIX"

    init {
        // Route table: method, path under API_PREFIX (or absolute when it starts with "/"), handler.
        route("GET", "$APP_GROUP/config/") { json(synchronized(config) { config.deepCopy() }) }
        route("GET", "$APP_GROUP/navigations/", ::navigations)
        route("GET", "$APP_GROUP/choices/screens", ::screens)
        route("GET", "/www/delivery/asyncspc.php", ::reviveAds)
        questionRoutes()
        // Each part's endpoints live in a file of their own beside this one (<Part>Routes.kt).
        deeplinkRoutes()
        playerRoutes()
        loginRoutes()
        homeRoutes()
        newsRoutes()
        playlistRoutes()
        walletRoutes()
        adsRoutes()
    }

    fun route(method: String, template: String, handler: (Request) -> Response) {
        val absolute = if (template.startsWith("/")) template else API_PREFIX + template
        routes += Route(method, absolute, handler)
    }

    /** Port 0 takes a free port; a stopped backend can come back on its old port to answer a retry. */
    fun start(port: Int = 0): StubBackend {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    // ---------------------------------------------------------------- handlers

    /** The tabs shown where the `display_on` query asks ("app" or "car"). */
    private fun navigations(req: Request): Response {
        val displayOn = req.query["display_on"] ?: "app"
        val items = JsonArray()
        load("navigations.json").asJsonArray
            .filter { item -> item.asJsonObject.getAsJsonArray("display_on").any { it.asString == displayOn } }
            .forEach { items.add(it) }
        return json(items)
    }

    /** Screens, paged by page/page_size; `car=1` keeps the screens meant for the car. */
    private fun screens(req: Request): Response {
        val all = load("screens.json").asJsonArray.map { it.asJsonObject }
            .filter { req.query["car"] != "1" || it.get("car")?.asBoolean == true }
        val pageSize = req.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = req.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val results = JsonArray()
        all.drop((page - 1) * pageSize).take(pageSize).forEach { results.add(it) }
        fun pageUrl(p: Int): JsonElement {
            val params = req.query + mapOf("page" to p.toString())
            return gson.toJsonTree(baseUrl.removeSuffix(API_PREFIX) + req.path + "?" +
                params.entries.joinToString("&") { "${it.key}=${it.value}" })
        }
        return json(JsonObject().apply {
            addProperty("count", all.size)
            add("next", if (page * pageSize < all.size) pageUrl(page + 1) else JsonNull.INSTANCE)
            add("previous", if (page > 1) pageUrl(page - 1) else JsonNull.INSTANCE)
            add("results", results)
        })
    }

    /** Revive ads of the zones asked; a zone without an ad answers an empty list (no fill). */
    private fun reviveAds(req: Request): Response {
        val byZone = load("revive_ads.json").asJsonObject
        val ads = JsonArray()
        req.query["zones"].orEmpty().split("|", ",").forEach { zone -> byZone.getAsJsonArray(zone)?.let { ads.addAll(it) } }
        return json(ads)
    }

    // ---------------------------------------------------------------- plumbing

    private fun androidConfig() = config.getAsJsonObject("config").getAsJsonObject("android")

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val method = exchange.requestMethod
        val raw = exchange.requestBody.readBytes()
        val response = try {
            var found: Response? = null
            for (route in routes) {
                val match = route.regex.matchEntire(path) ?: continue
                if (route.method != method) continue
                val params = route.names.zip(match.groupValues.drop(1)).toMap()
                if (params["appId"]?.let { it != appId.toString() } == true) break
                found = route.handler(Request(method, path, params, query(exchange.requestURI.rawQuery),
                    exchange.requestHeaders.entries.associate { it.key to it.value.first() },
                    raw.toString(Charsets.UTF_8), raw))
                break
            }
            found ?: Response(404, """{"detail":"Not found."}""")
        } catch (e: Exception) {
            Response(500, gson.toJson(mapOf("detail" to e.toString())))
        }
        val bytes = response.bytes ?: response.body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (response.bytes != null) response.contentType else "${response.contentType}; charset=utf-8")
        exchange.responseHeaders.add("Content-Type", "${response.contentType}; charset=utf-8")
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore("=")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    fun json(element: JsonElement) = Response(200, gson.toJson(element))

    companion object {
        const val API_PREFIX = "/api/v1.3/"

        /** BALEndPoints.appGroup below the API URL; the navigation call names it as "/api/v1.3/app/<appId>/". */
        const val APP_GROUP = "app/{appId}"

        fun load(name: String): JsonElement {
            val stream = StubBackend::class.java.getResourceAsStream("data/$name")
                ?: error("stub data file data/$name is not on the class path")
            return stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
        }
    }
}
