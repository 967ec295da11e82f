// The player part of the stub backend: the live-stream endpoints (the live playlists' detail, current
// track, current show, history pages, audio-group channels) of the playlists in data/livestream.json,
// and the stream itself, a short WAV tone made here, at /media/live/{id}.wav, with its cover at /media/cover/{id}.bmp.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.sin

internal fun StubBackend.playerRoutes() {
    val data = StubBackend.load("livestream.json").asJsonObject
    fun playlist(id: String): JsonObject? =
        data.getAsJsonArray("playlists").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
    fun history(id: String): List<JsonObject> =
        playlist(id)?.getAsJsonArray("history")?.map { it.asJsonObject }.orEmpty()

    // A live playlist's detail (registered before the playlist part's detail route, which knows no live
    // playlists): its stream URL points back here.
    data.getAsJsonArray("playlists").map { it.asJsonObject }.forEach { live ->
        val id = live.get("id").asString
        val detail = { _: StubBackend.Request ->
            val root = baseUrl.removeSuffix(StubBackend.API_PREFIX)
            json(JsonObject().apply {
                addProperty("id", live.get("id").asInt)
                addProperty("name", live.get("name").asString)
                addProperty("name_display", live.get("name").asString)
                addProperty("mode", "livestream")
                addProperty("playlist_url", "${baseUrl}playlists/$appId/playlist/$id")
                addProperty("live_channel_url", "$root/media/live/$id.wav")
                addProperty("partOfAudioGroup", false)
                add("track_list", JsonArray())
                add("sections", JsonArray())
            })
        }
        route("GET", "playlists/{appId}/playlist/$id", detail)
        route("GET", "playlists/{appId}/playlist/$id/", detail)
    }

    // The track on air is the first of the history (the newest), as the recognition service reports it.
    route("GET", "playlists/{appId}/playlist/{id}/current-live-stream-track/") { req ->
        val items = JsonArray()
        history(req.pathParams.getValue("id")).firstOrNull()?.let { track ->
            items.add(JsonObject().apply {
                add("status", JsonObject().apply { addProperty("msg", "Success"); addProperty("code", 0) })
                add("metadata", JsonObject().apply {
                    addProperty("timestamp_utc", utcNow())
                    addProperty("type", "music")
                    add("music", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("title", track.get("title").asString)
                            addProperty("duration_ms", track.get("duration_ms").asInt)
                            addProperty("cover_image_url", baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/media/cover/${req.pathParams.getValue("id")}.bmp")
                            add("artists", JsonArray().apply {
                                add(JsonObject().apply { addProperty("name", track.get("artist").asString) })
                            })
                            add("album", JsonObject().apply { addProperty("id", req.pathParams.getValue("id").toInt()) })
                        })
                    })
                })
            })
        }
        if (playlist(req.pathParams.getValue("id")) == null) notFound()
        else json(JsonObject().apply { add("data", items) })
    }

    route("GET", "${StubBackend.APP_GROUP}/playlists/{id}/current-show/") { req ->
        playlist(req.pathParams.getValue("id"))?.let { json(it.get("current_show")) } ?: notFound()
    }

    // History, newest first, paged by page/page_size; next and previous are full URLs.
    val historyPage = { req: StubBackend.Request ->
        val id = req.pathParams.getValue("id")
        if (playlist(id) == null) notFound() else {
            val all = history(id)
            val pageSize = req.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
            val page = req.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            fun pageUrl(p: Int): JsonElement = JsonPrimitive(
                baseUrl.removeSuffix(StubBackend.API_PREFIX) + req.path + "?page_size=$pageSize&page=$p"
            )
            val results = JsonArray()
            all.drop((page - 1) * pageSize).take(pageSize).forEachIndexed { i, track ->
                val index = (page - 1) * pageSize + i
                results.add(JsonObject().apply {
                    addProperty("cover_image_url", "")
                    addProperty("current_artist_name", track.get("artist").asString)
                    addProperty("current_title", track.get("title").asString)
                    addProperty("duration_ms", track.get("duration_ms").asLong)
                    addProperty("streamed_time", utc(System.currentTimeMillis() - index * 240_000L))
                })
            }
            json(JsonObject().apply {
                addProperty("count", all.size)
                add("next", if (page * pageSize < all.size) pageUrl(page + 1) else JsonNull.INSTANCE)
                add("previous", if (page > 1) pageUrl(page - 1) else JsonNull.INSTANCE)
                add("results", results)
            })
        }
    }
    route("GET", "${StubBackend.APP_GROUP}/playlist/{id}/live-stream-history", historyPage)
    route("GET", "${StubBackend.APP_GROUP}/playlist/{id}/live-stream-history/", historyPage)

    route("GET", "${StubBackend.APP_GROUP}/audio-group-content/{id}/") { req ->
        val channels = data.getAsJsonObject("audio_groups").getAsJsonArray(req.pathParams.getValue("id"))
        if (channels == null) notFound() else json(JsonObject().apply {
            addProperty("count", channels.size())
            add("next", JsonNull.INSTANCE)
            add("previous", JsonNull.INSTANCE)
            add("results", channels)
        })
    }

    route("GET", "/media/cover/{id}.bmp") { req ->
        if (playlist(req.pathParams.getValue("id")) == null) notFound()
        else StubBackend.Response(200, "", "image/bmp", cover())
    }

    route("GET", "/media/live/{id}.wav") { req ->
        if (playlist(req.pathParams.getValue("id")) == null) notFound()
        else StubBackend.Response(200, "", "audio/wav", tone())
    }
}

private fun notFound() = StubBackend.Response(404, """{"detail":"Not found."}""")

private fun utc(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(millis))

private fun utcNow() = utc(System.currentTimeMillis())

/** A cover: 8 x 8 pixels of one colour, a 24-bit BMP. */
private fun cover(): ByteArray {
    val size = 8
    val buffer = ByteBuffer.allocate(54 + size * size * 3).order(ByteOrder.LITTLE_ENDIAN)
    buffer.put("BM".toByteArray()).putInt(54 + size * size * 3).putInt(0).putInt(54)
    buffer.putInt(40).putInt(size).putInt(size).putShort(1).putShort(24).putInt(0).putInt(size * size * 3)
        .putInt(2835).putInt(2835).putInt(0).putInt(0)
    repeat(size * size) { buffer.put(0x80.toByte()).put(0x40).put(0x20) }
    return buffer.array()
}

/** Two seconds of a 440 Hz tone, 8 kHz mono 16-bit PCM in a WAV container. */
private fun tone(): ByteArray {
    val rate = 8000
    val samples = rate * 2
    val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
    buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
        .putShort(2).putShort(16)
    buffer.put("data".toByteArray()).putInt(samples * 2)
    for (i in 0 until samples) buffer.putShort((sin(2 * PI * 440 * i / rate) * 8000).toInt().toShort())
    return buffer.array()
}
