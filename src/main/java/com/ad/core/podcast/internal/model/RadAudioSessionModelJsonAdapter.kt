/*
 * Converts RadAudioSessionModel to and from a JSON object with a single audioSessions field.
 * Reading walks the object's names and passes the audioSessions value to a nested list-of-maps
 * adapter, which is obtained from Moshi at construction. Any other name is skipped. Writing emits
 * that one field through the same nested adapter.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter implementation for [RadAudioSessionModel].
 *
 * @param moshi moshi instance used to look up the audioSessions adapter
 */
class RadAudioSessionModelJsonAdapter(moshi : Moshi) : JsonAdapter<RadAudioSessionModel>() {
    /**
     * Index 0 from selectName means the name matched audioSessions, and -1 means it matched
     * nothing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioSessions")

    /**
     * Resolved once here, so fromJson and toJson reuse the same nested adapter on every call.
     */
    private val audioSessionsAdapter: JsonAdapter<List<Map<String, Any>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    Any::class.java
                )
            ),
            emptySet(),
            "audioSessions"
        )

    override fun toString(): String =
        StringBuilder(42).run {
            append("GeneratedJsonAdapter")
                .append('(')
                .append("RadAudioSessionModel")
                .append(')')
                .toString()
        }

    override fun fromJson(reader: JsonReader): RadAudioSessionModel {
        // Stays null until the field is read, and if the key repeats, the last value wins.
        var audioSessions: List<Map<String, Any>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // A JSON null value throws here at once rather than leaving the field
                        // unset.
                        audioSessions =
                            audioSessionsAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull(
                                    "audioSessions",
                                    "audioSessions",
                                    reader
                                )
                    }
                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        // skipValue discards the whole value, including any nested objects or
                        // arrays.
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // Throws when the object never held audioSessions, for example input {} or {"other":1}.
        return RadAudioSessionModel(
            audioSessions =
                audioSessions ?: throw Util.missingProperty(
                    "audioSessions",
                    "audioSessions",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RadAudioSessionModel?) {
        // The adapter rejects null itself, and nullSafe() wraps it to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("audioSessions")
        audioSessionsAdapter.toJson(writer, value_.audioSessions)
        writer.endObject()
    }
}
