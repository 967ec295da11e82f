// Stand-in for the backend's screen content: the timeline of a screen that the home and custom tabs
// load (the playlist group `playlists/<appId>?screen_id=<id>`: playlists, articles and the sections
// that show them), and the HTML embeddings that sections show (`app/<appId>/embeddings/<id>/`, its
// page at `.../content?type=`). Answers come from data/timeline_<screen>.json ("{base}" in it stands for
// this server's root, as in data/playlists.json) and data/embeddings.json.
package stubs.backend

import com.google.gson.JsonObject

internal fun StubBackend.homeRoutes() {
    route("GET", "playlists/{appId}") { req -> timelinesServed.merge(this, 1, Int::plus); screenTimeline(req) }
    route("GET", "${StubBackend.APP_GROUP}/embeddings/{id}/") { req ->
        embedding(req.pathParams["id"])?.let { json(it) } ?: notFound()
    }
    route("GET", "${StubBackend.APP_GROUP}/embeddings/{id}/content") { req ->
        val embedding = embedding(req.pathParams["id"]) ?: return@route notFound()
        StubBackend.Response(200, "<html><body>${embedding.get("content").asString}</body></html>", "text/html")
    }
}

private val timelinesServed = java.util.Collections.synchronizedMap(java.util.WeakHashMap<StubBackend, Int>())

/** How many screen timelines this backend has answered: a reload of a screen counts one more. */
val StubBackend.timelineRequests: Int get() = timelinesServed[this] ?: 0

/** The timeline of the screen asked for; without screen_id, of the app's first screen ("{base}" in it stands for this server's root). */
private fun StubBackend.screenTimeline(req: StubBackend.Request): StubBackend.Response {
    val screenId = req.query["screen_id"]
        ?: StubBackend.load("screens.json").asJsonArray.first().asJsonObject.get("id").asString
    if (StubBackend::class.java.getResource("data/timeline_$screenId.json") == null) return notFound()
    return StubBackend.Response(200, StubBackend.load("timeline_$screenId.json").toString()
        .replace("{base}", baseUrl.removeSuffix(StubBackend.API_PREFIX)))
}

private fun embedding(id: String?): JsonObject? =
    StubBackend.load("embeddings.json").asJsonObject.getAsJsonObject(id ?: return null)

private fun notFound() = StubBackend.Response(404, """{"detail":"Not found."}""")
