// The player part of the stub backend: the live-stream endpoints (the live playlists' detail, current
// track, current show, history pages, audio-group channels) of the playlists in data/livestream.json,
// and the stream itself, a short WAV tone made here, at /media/live/{id}.wav, with its cover at /media/cover/{id}.bmp;
// a playlist with a live video has it at /media/video/{id}.mp4 (a one-frame H.264 MP4 made here).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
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
                // The audio group of the playlist's data; a live video where the data gives it one.
                val group = live.get("audio_group")
                addProperty("partOfAudioGroup", group != null)
                group?.let { add("audio_group_ids", JsonArray().apply { add(it) }) }
                if (live.get("live_video")?.asBoolean == true) addProperty("live_video_url", "$root/media/video/$id.mp4")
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

    // The channels of the audio group that a live playlist belongs to (the app asks with the playlist's id).
    route("GET", "${StubBackend.APP_GROUP}/audio-group-content/{id}/") { req ->
        val group = playlist(req.pathParams.getValue("id"))?.get("audio_group")?.asString
        val channels = group?.let { data.getAsJsonObject("audio_groups").getAsJsonArray(it) }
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
        if (playlist(req.pathParams.getValue("id")) == null || req.pathParams.getValue("id") in offAir) notFound()
        else StubBackend.Response(200, "", "audio/wav", tone())
    }

    route("GET", "/media/video/{id}.mp4") { req ->
        if (playlist(req.pathParams.getValue("id"))?.get("live_video")?.asBoolean != true) notFound()
        else StubBackend.Response(200, "", "video/mp4", video())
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

/** One second of video: a single 16 x 16 grey frame, H.264 baseline with one I_PCM macroblock, in an MP4. */
private fun video(): ByteArray {
    class Bits {
        val out = ByteArrayOutputStream(); var acc = 0; var n = 0
        fun u(bits: Int, v: Int) { for (i in bits - 1 downTo 0) { acc = (acc shl 1) or ((v shr i) and 1); if (++n == 8) { out.write(acc); acc = 0; n = 0 } } }
        fun ue(v: Int) { val len = 32 - Integer.numberOfLeadingZeros(v + 1); u(len - 1, 0); u(len, v + 1) }
        fun align() { while (n != 0) u(1, 0) }
        fun nal(header: Int): ByteArray { u(1, 1); align() // rbsp trailing bits, then emulation prevention
            val rbsp = out.toByteArray(); val nal = ByteArrayOutputStream().apply { write(header) }; var zeros = 0
            for (b in rbsp) { if (zeros == 2 && b in 0..3) { nal.write(3); zeros = 0 }; nal.write(b.toInt()); zeros = if (b == 0.toByte()) zeros + 1 else 0 }
            return nal.toByteArray()
        }
    }
    // SPS: baseline, level 1.0, frame_num 4 bits, POC type 2, one reference frame, one macroblock, progressive.
    val sps = Bits().apply { u(8, 66); u(8, 0); u(8, 10); ue(0); ue(0); ue(2); ue(1); u(1, 0); ue(0); ue(0); u(1, 1); u(1, 1); u(1, 0); u(1, 0) }.nal(0x67)
    // PPS: CAVLC, one slice group, no deblocking control, QP 26.
    val pps = Bits().apply { ue(0); ue(0); u(1, 0); u(1, 0); ue(0); ue(0); ue(0); u(1, 0); u(2, 0); ue(0); ue(0); ue(0); u(1, 0); u(1, 0); u(1, 0) }.nal(0x68)
    // IDR slice (type I): header, then the macroblock as I_PCM with its 256 luma and 128 chroma samples.
    val idr = Bits().apply { ue(0); ue(7); ue(0); u(4, 0); ue(0); u(1, 0); u(1, 0); ue(0); ue(25); align(); repeat(384) { u(8, 0x80) } }.nal(0x65)

    fun bytes(write: DataOutputStream.() -> Unit) = ByteArrayOutputStream().also { DataOutputStream(it).write() }.toByteArray()
    fun box(type: String, vararg parts: ByteArray) = bytes { writeInt(8 + parts.sumOf { it.size }); writeBytes(type); parts.forEach { write(it) } }
    fun full(type: String, flags: Int, vararg parts: ByteArray) = box(type, bytes { writeInt(flags) }, *parts)
    val matrix = bytes { listOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).forEach { writeInt(it) } }
    val sample = bytes { writeInt(idr.size); write(idr) }
    val ftyp = box("ftyp", bytes { writeBytes("isom"); writeInt(512); writeBytes("isomavc1") })
    fun moov(offset: Int) = box("moov",
        full("mvhd", 0, bytes { writeInt(0); writeInt(0); writeInt(1000); writeInt(1000); writeInt(0x10000); writeShort(0x100); write(ByteArray(10)) }, matrix, bytes { write(ByteArray(24)); writeInt(2) }),
        box("trak",
            full("tkhd", 3, bytes { writeInt(0); writeInt(0); writeInt(1); writeInt(0); writeInt(1000); write(ByteArray(16)) }, matrix, bytes { writeInt(16 shl 16); writeInt(16 shl 16) }),
            box("mdia",
                full("mdhd", 0, bytes { writeInt(0); writeInt(0); writeInt(1000); writeInt(1000); writeShort(0x55C4); writeShort(0) }),
                full("hdlr", 0, bytes { writeInt(0); writeBytes("vide"); write(ByteArray(12)); writeBytes("VideoHandler"); writeByte(0) }),
                box("minf",
                    full("vmhd", 1, ByteArray(8)),
                    box("dinf", full("dref", 0, bytes { writeInt(1) }, full("url ", 1))),
                    box("stbl",
                        full("stsd", 0, bytes { writeInt(1) }, box("avc1",
                            bytes { write(ByteArray(6)); writeShort(1); write(ByteArray(16)); writeShort(16); writeShort(16)
                                writeInt(0x480000); writeInt(0x480000); writeInt(0); writeShort(1); write(ByteArray(32)); writeShort(0x18); writeShort(-1) },
                            box("avcC", bytes { write(byteArrayOf(1, 66, 0, 10, -1, -31)); writeShort(sps.size); write(sps); writeByte(1); writeShort(pps.size); write(pps) }))),
                        full("stts", 0, bytes { writeInt(1); writeInt(1); writeInt(1000) }),
                        full("stsc", 0, bytes { writeInt(1); writeInt(1); writeInt(1); writeInt(1) }),
                        full("stsz", 0, bytes { writeInt(0); writeInt(1); writeInt(sample.size) }),
                        full("stco", 0, bytes { writeInt(1); writeInt(offset) }))))))
    val moovSize = moov(0).size
    return ftyp + moov(ftyp.size + moovSize + 8) + box("mdat", sample)
}
