// Stand-in for the backend's question, search and mixer endpoints, and for the storage service that
// takes the pre-signed voice uploads: question sets from data/question_sets.json with the answers
// and votes kept here; playlist choices from data/playlist_choices.json, filtered by the search
// query; the user mixes (per Authorization header) kept in memory, played with the tracks of the
// catalogue (PlaylistRoutes.kt), where each choice has its detail.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

/** What the question, upload and mixer endpoints have been given. */
class QuestionState {
    /** question set id -> question id -> option -> votes */
    val votes = HashMap<Int, HashMap<String, HashMap<String, Int>>>()

    /** Every answer posted, in order: set id, user, question id, the text/option or the upload key. */
    val answers = ArrayList<Answer>()

    /** Stored uploads by object key. */
    val uploads = HashMap<String, ByteArray>()

    /** The signature handed out for each upload key; an upload must carry it. */
    val signatures = HashMap<String, String>()

    /** user -> mixes */
    val mixes = HashMap<String, MutableList<Mix>>()
    var nextMixId = 9001

    data class Answer(val setId: Int, val user: String, val questionId: String, val value: String, val voice: Boolean)

    class Mix(val id: Int, var name: String, val items: MutableList<MixEntry> = ArrayList())
    class MixEntry(val playlistId: Int, var frequency: Int = 2)
}

private val states: MutableMap<StubBackend, QuestionState> = Collections.synchronizedMap(WeakHashMap())

/** The state behind this backend's question, upload and mixer endpoints. */
fun StubBackend.questionState(): QuestionState = states.getOrPut(this) { QuestionState() }

private val gson = Gson()

private const val GROUP = StubBackend.APP_GROUP
private const val MAX_MIXES = 4
private const val MAX_PLAYLISTS_IN_MIX = 4

private fun error(status: Int, detail: String) =
    StubBackend.Response(status, gson.toJson(mapOf("detail" to detail)))

private fun StubBackend.Request.user(): String = headers["Authorization"] ?: "anonymous"

private fun bodyObject(req: StubBackend.Request): JsonObject? =
    try { JsonParser.parseString(req.body).takeIf { it.isJsonObject }?.asJsonObject } catch (e: Exception) { null }

internal fun StubBackend.questionRoutes() {
    val state = questionState()
    val sets = StubBackend.load("question_sets.json").asJsonArray.map { it.asJsonObject }
    val playlists = StubBackend.load("playlist_choices.json").asJsonArray.map { it.asJsonObject }
    /** A playlist choice, or another playlist of the catalogue (PlaylistRoutes.kt) in that form: what a mix takes. */
    fun playlist(id: Int) = playlists.firstOrNull { it.get("id").asInt == id }
        ?: playlistData(id.toString())?.takeIf { it.get("mode").asString == "playlist" }?.let { detail ->
            JsonObject().apply {
                addProperty("id", id)
                addProperty("type", "playlist")
                listOf("name", "subtitle", "cover_image_url").forEach { add(it, detail.get(it)) }
                add("tags", JsonArray())
            }
        }

    // ------------------------------------------------------------ questions

    route("GET", "$GROUP/questions/{id}") { req ->
        val set = sets.firstOrNull { it.get("id").asString == req.pathParams["id"] }
            ?: return@route error(404, "Not found.")
        synchronized(state) { json(questionSetFor(state, set, req.user())) }
    }

    route("POST", "$GROUP/questions/{id}/answers/") { req ->
        val set = sets.firstOrNull { it.get("id").asString == req.pathParams["id"] }
            ?: return@route error(404, "Not found.")
        val body = bodyObject(req) ?: return@route error(400, "Invalid body.")
        val voice = body.has("audio_answers")
        val given = (if (voice) body.getAsJsonObject("audio_answers") else body.getAsJsonObject("answers"))
            ?: return@route error(400, "No answers given.")
        if (given.size() == 0) return@route error(400, "No answers given.")
        val setId = set.get("id").asInt
        val questions = set.getAsJsonArray("questions").map { it.asJsonObject }
        synchronized(state) {
            // Check everything first, so a bad answer records nothing.
            for ((questionId, value) in given.entrySet()) {
                val question = questions.firstOrNull { it.get("question_id").asString == questionId }
                    ?: return@route error(400, "Unknown question $questionId.")
                val answer = value.asString
                if (answer.isBlank()) return@route error(400, "Empty answer.")
                if (voice) {
                    if (!set.get("voice_message_enabled").asBoolean) return@route error(400, "Voice answers are off.")
                    if (answer !in state.uploads) return@route error(400, "No upload under $answer.")
                } else {
                    val options = question.getAsJsonArray("options")?.map { it.asString }.orEmpty()
                    if (options.isNotEmpty() && answer !in options) return@route error(400, "Not an option: $answer.")
                    if (options.isEmpty() && !set.get("text_message_enabled").asBoolean) return@route error(400, "Text answers are off.")
                }
            }
            for ((questionId, value) in given.entrySet()) {
                val answer = value.asString
                state.answers += QuestionState.Answer(setId, req.user(), questionId, answer, voice)
                val question = questions.first { it.get("question_id").asString == questionId }
                if (question.getAsJsonArray("options")?.size() ?: 0 > 0) {
                    val votes = state.votes.getOrPut(setId) { HashMap() }.getOrPut(questionId) { HashMap() }
                    votes[answer] = (votes[answer] ?: 0) + 1
                }
            }
            StubBackend.Response(201, gson.toJson(mapOf("id" to setId, "answers" to given.size())))
        }
    }

    // The pre-signed upload: the backend names the target and signs the key; the storage stand-in
    // below takes the multipart form only with that signature.
    route("POST", "$GROUP/upload/") { req ->
        val key = bodyObject(req)?.get("file_name")?.takeIf { !it.isJsonNull }?.asString
        if (key.isNullOrBlank()) return@route error(400, "file_name is required.")
        val signature = UUID.randomUUID().toString()
        synchronized(state) { state.signatures[key] = signature }
        json(JsonObject().apply {
            addProperty("url", baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/uploads/")
            add("fields", JsonObject().apply {
                addProperty("key", key)
                addProperty("signature", signature)
            })
        })
    }

    route("POST", "/uploads/") { req ->
        val parts = multipart(req) ?: return@route error(400, "Not a multipart form.")
        val key = parts["key"]?.toString(Charsets.UTF_8) ?: return@route error(400, "key is required.")
        val file = parts["file"] ?: return@route error(400, "file is required.")
        synchronized(state) {
            if (state.signatures[key] == null || state.signatures[key] != parts["signature"]?.toString(Charsets.UTF_8)) {
                return@route error(403, "Signature does not match.")
            }
            state.uploads[key] = file
        }
        StubBackend.Response(204, "")
    }

    // ------------------------------------------------------------ search

    route("GET", "$GROUP/choices/playlists/") { req ->
        page(req, matching(playlists, req.query["search"]).map { choice(it, withFrequency = false) })
    }

    // ------------------------------------------------------------ mixer

    route("GET", "$GROUP/choices/mixes/playlists/") { req ->
        page(req, matching(playlists, req.query["search"]).map { choice(it, withFrequency = true) })
    }

    fun mixesOf(req: StubBackend.Request) = state.mixes.getOrPut(req.user()) { ArrayList() }
    fun mixJson(mix: QuestionState.Mix) = JsonObject().apply {
        addProperty("id", mix.id)
        addProperty("name", mix.name)
        val items = JsonArray()
        mix.items.forEach { entry ->
            playlist(entry.playlistId)?.let { items.add(choice(it, withFrequency = true).apply { addProperty("frequency", entry.frequency) }) }
        }
        add("cover_image_url", items.firstOrNull()?.asJsonObject?.get("cover_image_url") ?: JsonNull.INSTANCE)
        add("items", items)
    }
    /** The playlist ids of a list of {id, type}, or null when one is not a known playlist. */
    fun playlistIds(items: JsonArray?): List<Int>? = items?.map { item ->
        val id = item.asJsonObject.get("id").asInt
        if (playlist(id) == null || item.asJsonObject.get("type")?.asString != "playlist") return null
        id
    }

    route("GET", "$GROUP/mixes/") { req ->
        synchronized(state) {
            val results = JsonArray().apply { mixesOf(req).forEach { add(mixJson(it)) } }
            json(JsonObject().apply {
                addProperty("count", results.size())
                add("next", JsonNull.INSTANCE)
                add("previous", JsonNull.INSTANCE)
                add("results", results)
            })
        }
    }

    route("POST", "$GROUP/mixes/") { req ->
        val body = bodyObject(req) ?: return@route error(400, "Invalid body.")
        val name = body.get("name")?.takeIf { !it.isJsonNull }?.asString?.trim()
        if (name.isNullOrEmpty()) return@route error(400, "A mix needs a name.")
        val ids = playlistIds(body.getAsJsonArray("items")) ?: return@route error(400, "Unknown playlist.")
        if (ids.isEmpty()) return@route error(400, "A mix needs a playlist.")
        if (ids.distinct().size > MAX_PLAYLISTS_IN_MIX) return@route error(400, "At most $MAX_PLAYLISTS_IN_MIX playlists in a mix.")
        synchronized(state) {
            val mixes = mixesOf(req)
            if (mixes.size >= MAX_MIXES) return@route error(400, "At most $MAX_MIXES mixes.")
            val mix = QuestionState.Mix(state.nextMixId++, name)
            ids.distinct().forEach { mix.items += QuestionState.MixEntry(it) }
            mixes += mix
            StubBackend.Response(201, gson.toJson(mixJson(mix)))
        }
    }

    fun withMix(req: StubBackend.Request, action: (MutableList<QuestionState.Mix>, QuestionState.Mix) -> StubBackend.Response) =
        synchronized(state) {
            val mixes = mixesOf(req)
            val mix = mixes.firstOrNull { it.id.toString() == req.pathParams["mixId"] }
            if (mix == null) error(404, "Not found.") else action(mixes, mix)
        }

    route("GET", "$GROUP/mixes/{mixId}/") { req -> withMix(req) { _, mix -> json(mixJson(mix)) } }

    route("PATCH", "$GROUP/mixes/{mixId}/") { req ->
        val name = bodyObject(req)?.get("name")?.takeIf { !it.isJsonNull }?.asString?.trim()
        if (name.isNullOrEmpty()) return@route error(400, "A mix needs a name.")
        withMix(req) { _, mix -> mix.name = name; json(mixJson(mix)) }
    }

    route("DELETE", "$GROUP/mixes/{mixId}/") { req ->
        withMix(req) { mixes, mix -> mixes.remove(mix); StubBackend.Response(204, "") }
    }

    route("POST", "$GROUP/mixes/{mixId}/add-items/") { req ->
        val items = try { JsonParser.parseString(req.body).asJsonArray } catch (e: Exception) { null }
        val ids = playlistIds(items) ?: return@route error(400, "Unknown playlist.")
        withMix(req) { _, mix ->
            val added = ids.distinct().filter { id -> mix.items.none { it.playlistId == id } }
            if (mix.items.size + added.size > MAX_PLAYLISTS_IN_MIX) {
                error(400, "At most $MAX_PLAYLISTS_IN_MIX playlists in a mix.")
            } else {
                added.forEach { mix.items += QuestionState.MixEntry(it) }
                json(mixJson(mix))
            }
        }
    }

    route("DELETE", "$GROUP/mixes/{mixId}/remove-item/playlist/{playlistId}/") { req ->
        withMix(req) { _, mix ->
            if (mix.items.removeIf { it.playlistId.toString() == req.pathParams["playlistId"] }) StubBackend.Response(204, "")
            else error(404, "Not in this mix.")
        }
    }

    route("PATCH", "$GROUP/mixes/{mixId}/change-frequency/playlist/{playlistId}/") { req ->
        val frequency = bodyObject(req)?.get("frequency")?.asInt
        if (frequency == null || frequency !in 1..3) return@route error(400, "The frequency is 1, 2 or 3.")
        withMix(req) { _, mix ->
            val entry = mix.items.firstOrNull { it.playlistId.toString() == req.pathParams["playlistId"] }
            if (entry == null) error(404, "Not in this mix.") else { entry.frequency = frequency; json(mixJson(mix)) }
        }
    }

    // The mix as a playlist: each playlist's tracks in turn, a playlist of frequency n coming n times
    // in each round.
    route("GET", "$GROUP/mixes/{mixId}/content-detail/") { req ->
        withMix(req) { _, mix ->
            val tracks = JsonArray()
            fun tracksOf(entry: QuestionState.MixEntry) = playlistData(entry.playlistId.toString())?.getAsJsonArray("track_list")
            val rounds = mix.items.maxOfOrNull { entry -> tracksOf(entry)?.size() ?: 0 } ?: 0
            for (round in 0 until rounds) {
                mix.items.forEach { entry ->
                    val list = tracksOf(entry) ?: return@forEach
                    repeat(entry.frequency) { n ->
                        val track = list.get((round * entry.frequency + n) % list.size()).asJsonObject.deepCopy()
                        track.addProperty("album", playlist(entry.playlistId)!!.get("name").asString)
                        track.addProperty("mode", "mix")
                        tracks.add(track)
                    }
                }
            }
            json(JsonObject().apply {
                addProperty("id", mix.id)
                addProperty("name", mix.name)
                addProperty("name_display", mix.name)
                addProperty("mode", "mix")
                addProperty("mixingEnabled", true)
                add("track_list", tracks)
            })
        }
    }
}

private fun questionSetFor(state: QuestionState, set: JsonObject, user: String): JsonObject {
    val setId = set.get("id").asInt
    val copy = set.deepCopy()
    copy.getAsJsonArray("questions").forEach { element ->
        val question = element.asJsonObject
        val questionId = question.get("question_id").asString
        if (question.has("options")) {
            val votes = JsonObject()
            val counted = state.votes[setId]?.get(questionId).orEmpty()
            question.getAsJsonArray("options").forEach { votes.addProperty(it.asString, counted[it.asString] ?: 0) }
            question.add("votes", votes)
        }
        state.answers.lastOrNull { it.setId == setId && it.user == user && it.questionId == questionId }
            ?.let { question.addProperty("user_answer", it.value) }
    }
    copy.addProperty("answer_count", state.answers.count { it.setId == setId })
    return copy
}

private fun matching(playlists: List<JsonObject>, search: String?): List<JsonObject> {
    val query = search.orEmpty().trim()
    return playlists.filter {
        query.isEmpty() || it.get("name").asString.contains(query, ignoreCase = true) ||
            it.get("subtitle")?.takeIf { s -> !s.isJsonNull }?.asString?.contains(query, ignoreCase = true) == true
    }
}

/** A playlist choice as search and the mixer list it, with the URL of its detail in the catalogue (PlaylistRoutes.kt). */
private fun StubBackend.choice(playlist: JsonObject, withFrequency: Boolean) = playlist.deepCopy().apply {
    remove("tracks")
    addProperty("playlist_url", choiceUrl(get("id").asInt))
    if (withFrequency) addProperty("frequency", 2)
}

/** page and page_size of the request; next/previous are full URLs of the same query. */
private fun StubBackend.page(req: StubBackend.Request, all: List<JsonElement>): StubBackend.Response {
    val pageSize = req.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
    val page = req.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
    val results = JsonArray().apply { all.drop((page - 1) * pageSize).take(pageSize).forEach { add(it) } }
    fun link(p: Int): JsonElement {
        val params = req.query + mapOf("page" to p.toString(), "page_size" to pageSize.toString())
        return com.google.gson.JsonPrimitive(baseUrl.removeSuffix(StubBackend.API_PREFIX) + req.path + "?" +
            params.entries.joinToString("&") { "${it.key}=${java.net.URLEncoder.encode(it.value, "UTF-8")}" })
    }
    return json(JsonObject().apply {
        addProperty("count", all.size)
        add("next", if (page * pageSize < all.size) link(page + 1) else JsonNull.INSTANCE)
        add("previous", if (page > 1) link(page - 1) else JsonNull.INSTANCE)
        add("results", results)
    })
}

/** The parts of a multipart/form-data body by name, their content as bytes. */
private fun multipart(req: StubBackend.Request): Map<String, ByteArray>? {
    val contentType = req.headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value ?: return null
    val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return null
    // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
    val text = String(req.bytes, Charsets.ISO_8859_1)
    val parts = HashMap<String, ByteArray>()
    text.split("--$boundary").drop(1).forEach { part ->
        if (part.startsWith("--")) return@forEach
        val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@forEach
        val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: return@forEach
        parts[name] = part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }
    return parts
}
