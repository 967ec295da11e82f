// Stand-in for the backend's article and PDF endpoints (NewsApi, PdfAPI): articles with categories and
// tags (text and video articles) from data/news_articles.json, each article's content as an HTML page,
// contests whose participation and boost tokens are kept in memory per caller (Authorization header),
// and PDFs from data/pdfs.json with a small PDF file each.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/** What the contests of one stub backend remember. */
class StubContests {
    /** Callers (by their Authorization header) that entered each contest article, with their entries. */
    val entries = mutableMapOf<Int, MutableMap<String, Int>>()

    /** Boost tokens handed out and not used yet, per contest article and caller. */
    val boostTokens = mutableMapOf<Pair<Int, String>, String>()
}

private val contestsOf = java.util.WeakHashMap<StubBackend, StubContests>()

/** The contest state of this backend (a test reads what was entered). */
val StubBackend.contests: StubContests
    get() = synchronized(contestsOf) { contestsOf.getOrPut(this) { StubContests() } }

internal fun StubBackend.newsRoutes() {
    val articles = StubBackend.load("news_articles.json").asJsonArray.map { it.asJsonObject }
    val pdfs = StubBackend.load("pdfs.json").asJsonArray.map { it.asJsonObject }
    fun article(req: StubBackend.Request) = articles.firstOrNull { it.get("id").asString == req.pathParams["id"] }
    fun notFound(what: String) = StubBackend.Response(404, """{"errors":["$what not found."]}""")
    fun caller(req: StubBackend.Request) = req.headers.entries.firstOrNull { it.key.equals("Authorization", true) }?.value ?: "anonymous"

    // A page of articles: `type=videos` keeps the video articles, `category=<id>` one category
    // (the categories' first entry, "All", keeps every article).
    route("GET", "${StubBackend.APP_GROUP}/articles/") { req ->
        val category = req.query["category"]?.toIntOrNull()?.takeIf { it != ALL_CATEGORY }
        val list = articles
            .filter { req.query["type"] != "videos" || it.get("content_type").asString == "video" }
            .filter { a -> category == null || a.getAsJsonArray("categories").any { it.asInt == category } }
            .map { listItem(it) }
        page(req, list)
    }
    route("GET", "${StubBackend.APP_GROUP}/articles/categories") { json(StubBackend.load("news_categories.json")) }
    route("GET", "${StubBackend.APP_GROUP}/articles/{id}/") { req ->
        val a = article(req) ?: return@route notFound("Article")
        json(listItem(a).apply {
            add("content", a.get("content"))
            add("video_url", a.get("video_url") ?: JsonNull.INSTANCE)
            add("news_main_tag", a.getAsJsonArray("tags").firstOrNull()?.asJsonObject?.get("name") ?: JsonNull.INSTANCE)
            addProperty("playable", false)
        })
    }
    route("GET", "${StubBackend.APP_GROUP}/articles/{id}/content") { req ->
        val a = article(req) ?: return@route notFound("Article")
        StubBackend.Response(200,
            "<html><head><title>${a.get("title").asString}</title></head><body><h1>${a.get("title").asString}</h1>" +
                a.get("content").asString + "</body></html>", "text/html")
    }
    route("GET", "${StubBackend.APP_GROUP}/articles/{id}/contest/") { req ->
        val a = article(req) ?: return@route notFound("Article")
        val contest = a.getAsJsonObject("contest") ?: return@route notFound("Contest")
        val id = a.get("id").asInt
        val entered = synchronized(contests) { contests.entries[id]?.containsKey(caller(req)) == true }
        json(contest.deepCopy().apply {
            addProperty("id", id)
            addProperty("is_participating", entered)
            add("missing_requirements", JsonArray())
        })
    }
    // Entering: once unless the contest allows more; a boost token (once, for this caller) adds the
    // contest's rewarded entries.
    route("POST", "${StubBackend.APP_GROUP}/articles/{id}/contest/participate/") { req ->
        val a = article(req) ?: return@route notFound("Article")
        val contest = a.getAsJsonObject("contest") ?: return@route notFound("Contest")
        val id = a.get("id").asInt
        val body = JsonParser.parseString(req.body.ifEmpty { "{}" }).asJsonObject
        if (body.get("participate")?.asBoolean != true) {
            return@route StubBackend.Response(400, """{"errors":["participate must be true."]}""")
        }
        val who = caller(req)
        synchronized(contests) {
            val mine = contests.entries.getOrPut(id) { mutableMapOf() }
            val token = body.get("boost_token")?.takeIf { !it.isJsonNull }?.asString
            val added = if (token != null) {
                if (contests.boostTokens.remove(id to who) != token) {
                    return@route StubBackend.Response(400, """{"errors":["Invalid boost token."]}""")
                }
                contest.get("rewarded_ad_entries")?.asInt ?: 1
            } else {
                if (mine.containsKey(who) && contest.get("allow_multiple_submissions")?.asBoolean != true) {
                    return@route StubBackend.Response(400, """{"errors":["Already participating."]}""")
                }
                1
            }
            mine[who] = (mine[who] ?: 0) + added
            json(JsonObject().apply {
                addProperty("is_participating", true)
                addProperty("entries", mine[who])
            })
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/articles/{id}/contest/generate-boost-token/") { req ->
        val a = article(req) ?: return@route notFound("Article")
        val contest = a.getAsJsonObject("contest") ?: return@route notFound("Contest")
        val body = JsonParser.parseString(req.body.ifEmpty { "{}" }).asJsonObject
        if (contest.get("enable_rewarded_ads")?.asBoolean != true || body.get("ads_completed")?.asBoolean != true) {
            return@route StubBackend.Response(400, """{"errors":["No boost for this contest."]}""")
        }
        val token = UUID.randomUUID().toString()
        synchronized(contests) { contests.boostTokens[a.get("id").asInt to caller(req)] = token }
        json(JsonObject().apply { addProperty("boost_token", token) })
    }

    route("GET", "${StubBackend.APP_GROUP}/pdfs") { req -> page(req, pdfs.map { pdfItem(it) }) }
    route("GET", "${StubBackend.APP_GROUP}/pdfs/{id}") { req ->
        val p = pdfs.firstOrNull { it.get("id").asString == req.pathParams["id"] } ?: return@route notFound("PDF")
        json(pdfItem(p))
    }
    route("GET", "${StubBackend.APP_GROUP}/pdfs/{id}/file") { req ->
        val p = pdfs.firstOrNull { it.get("id").asString == req.pathParams["id"] } ?: return@route notFound("PDF")
        StubBackend.Response(200, pdfFile(p.get("title").asString), "application/pdf")
    }
}

private const val ALL_CATEGORY = 0

/** An article as the lists show it (no content). */
private fun StubBackend.listItem(a: JsonObject) = JsonObject().apply {
    for (key in listOf("id", "title", "subtitle", "image_url", "published_date", "updated", "access_level",
        "content_type", "external_link", "tags", "video_duration", "is_sponsored")) {
        add(key, a.get(key) ?: JsonNull.INSTANCE)
    }
    addProperty("content_html_url", baseUrl + "app/$appId/articles/${a.get("id").asInt}/content")
}

/** A PDF as list and detail give it: content_html_url points at its file. */
private fun StubBackend.pdfItem(p: JsonObject) = p.deepCopy().apply {
    addProperty("content_type", "pdf")
    addProperty("content_html_url", baseUrl + "app/$appId/pdfs/${p.get("id").asInt}/file")
}

/** A page of `list` by the query's page and page_size, with next/previous links like the backend's. */
private fun StubBackend.page(req: StubBackend.Request, list: List<JsonElement>): StubBackend.Response {
    val pageSize = req.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
    val page = req.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
    val results = JsonArray()
    list.drop((page - 1) * pageSize).take(pageSize).forEach { results.add(it) }
    fun link(p: Int): JsonElement {
        val params = req.query + mapOf("page" to p.toString())
        return JsonParser.parseString("\"" + baseUrl.removeSuffix(StubBackend.API_PREFIX) + req.path + "?" +
            params.entries.joinToString("&") { "${it.key}=${it.value}" } + "\"")
    }
    return json(JsonObject().apply {
        addProperty("count", list.size)
        add("next", if (page * pageSize < list.size) link(page + 1) else JsonNull.INSTANCE)
        add("previous", if (page > 1) link(page - 1) else JsonNull.INSTANCE)
        add("results", results)
    })
}

/** A one-page PDF that shows the title (plain ASCII, so it travels as text). */
private fun pdfFile(title: String): String {
    val text = title.replace("\\", "").replace("(", "").replace(")", "")
    val stream = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body ->
        val offset = out.length
        out.append("${i + 1} 0 obj\n$body\nendobj\n")
        offset
    }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString()
}
