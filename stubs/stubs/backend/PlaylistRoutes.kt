// Stand-in for the backend's playlist endpoints: a playlist's or podcast's detail with its tracks or
// episodes (playlist_url = {playlistGroup}/playlist/{id}), its in-roll ads, and the tracks' media as
// small WAV files (the timelines that list the playlists are the home part's, HomeRoutes.kt). The content comes from data/playlists.json
// and data/playlist_choices.json (one catalogue, [playlists]); "{api}" in playlists.json stands for this server's API
// URL and "{base}" for its root, so every media URL points back here. The wallet's favourites take
// these tracks and episodes too (servedTrackAsFavorite).
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal const val PLAYLIST_GROUP = "playlists/{appId}"

internal fun StubBackend.playlistRoutes() {
    route("GET", "$PLAYLIST_GROUP/playlist/{id}") { req -> playlistDetail(req.pathParams.getValue("id")) }
    route("GET", "$PLAYLIST_GROUP/playlist/{id}/") { req -> playlistDetail(req.pathParams.getValue("id")) }
    route("GET", "$PLAYLIST_GROUP/playlist/{id}/advertisement/") { req ->
        playlistData(req.pathParams.getValue("id"))?.let { json(it.get("advertisement") ?: JsonObject()) } ?: notFound()
    }
    route("GET", "${StubBackend.APP_GROUP}/user-mix/{id}/advertisement/") { json(JsonObject()) }
    route("GET", "/media/track/{id}.wav") { req ->
        val id = req.pathParams.getValue("id").toIntOrNull() ?: return@route notFound()
        if (playlistTrack(id) == null) notFound()
        else StubBackend.Response(200, "", "audio/wav", toneWav(id))
    }
}

/**
 * The stub's catalogue: the playlists and podcasts of data/playlists.json and the playlist choices
 * of data/playlist_choices.json (which search and the mixer list), with their URLs pointing at this server.
 */
private fun StubBackend.playlists(): List<JsonObject> {
    val root = baseUrl.removeSuffix(StubBackend.API_PREFIX)
    val text = StubBackend.load("playlists.json").toString()
        .replace("{api}", baseUrl).replace("{base}", root).replace("{appId}", appId.toString())
    return com.google.gson.JsonParser.parseString(text).asJsonArray.map { it.asJsonObject } +
        StubBackend.load("playlist_choices.json").asJsonArray.map { choiceDetail(it.asJsonObject, root) }
}

/** A playlist choice as a playlist's detail: its tracks, each with its media here. */
private fun StubBackend.choiceDetail(choice: JsonObject, root: String) = JsonObject().apply {
    val id = choice.get("id").asInt
    addProperty("id", id)
    add("name", choice.get("name"))
    add("name_display", choice.get("name"))
    add("subtitle", choice.get("subtitle"))
    addProperty("mode", "playlist")
    addProperty("playlist_url", choiceUrl(id))
    addProperty("mixingEnabled", true)
    add("cover_image_url", choice.get("cover_image_url"))
    add("track_list", com.google.gson.JsonArray().also { list ->
        choice.getAsJsonArray("tracks").forEach { track ->
            list.add(track.asJsonObject.deepCopy().apply {
                addProperty("file_url", "$root/media/track/${get("id").asInt}.wav")
                add("cover_image_url", choice.get("cover_image_url"))
            })
        }
    })
}

/** The detail URL of a catalogue playlist, as a playlist choice names it. */
internal fun StubBackend.choiceUrl(id: Int) = "${baseUrl}playlists/$appId/playlist/$id"

/** A playlist's detail of the catalogue, or null. */
internal fun StubBackend.playlistData(id: String): JsonObject? =
    playlists().firstOrNull { it.get("id").asString == id }

private fun StubBackend.playlistTrack(trackId: Int): JsonElement? =
    playlists().flatMap { it.getAsJsonArray("track_list") }.firstOrNull { it.asJsonObject.get("id").asInt == trackId }

/**
 * A track or episode of data/playlists.json in the form of a favourites entry (the fields of
 * data/favorite_tracks.json, its playlist's id, name and mode among them), or null.
 */
internal fun StubBackend.servedTrackAsFavorite(trackId: Int): JsonObject? {
    for (playlist in playlists()) {
        val track = playlist.getAsJsonArray("track_list").map { it.asJsonObject }
            .firstOrNull { it.get("id").asInt == trackId } ?: continue
        return JsonObject().apply {
            addProperty("id", trackId)
            add("title", track.get("title"))
            add("artist", track.get("artist") ?: JsonNull.INSTANCE)
            add("m4a_url", track.get("file_url"))
            add("square_image_url", track.get("cover_image_url"))
            add("playlist_type", playlist.get("mode"))
            add("duration", track.get("duration"))
            add("description_md", track.get("description") ?: JsonNull.INSTANCE)
            add("playlist_id", playlist.get("id"))
            add("playlist_name", playlist.get("name"))
            add("updated", playlist.get("revision"))
        }
    }
    return null
}

/** A playlist's detail without the stub's own "advertisement" entry; an unknown id answers 404. */
private fun StubBackend.playlistDetail(id: String): StubBackend.Response {
    val detail = playlistData(id)?.deepCopy() ?: return notFound()
    detail.remove("advertisement")
    return json(detail)
}

private fun notFound() = StubBackend.Response(404, """{"detail":"Not found."}""")

/** A mono 8 kHz 16-bit PCM WAV file of one second of a tone whose pitch depends on [seed]. */
private fun toneWav(seed: Int): ByteArray {
    val rate = 8000
    val samples = rate
    val buffer = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    buffer.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
    buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
        .putShort(2).putShort(16)
    buffer.put("data".toByteArray()).putInt(samples * 2)
    val frequency = 220.0 + (seed % 12) * 40.0
    for (i in 0 until samples) {
        buffer.putShort((Math.sin(2 * Math.PI * frequency * i / rate) * 8000).toInt().toShort())
    }
    return buffer.array()
}
