/*
 * Reads and writes DvrMetadata as a JSON object whose single required key, buffer-info, holds a
 * nested object. The nested value is handed to the DvrBufferInfo adapter taken from the shared
 * Moshi instance, so the inner three-key rules apply inside buffer-info.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class DvrMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DvrMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buffer-info")

    private val bufferInfoAdapter: JsonAdapter<DvrBufferInfo> =
            moshi.adapter(DvrBufferInfo::class.java, emptySet(), "bufferInfo")

    /**
     * The capacity of 33 matches GeneratedJsonAdapter(DvrMetadata), which is 21 + 11 + 1
     * characters.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("DvrMetadata").append(')') }

    public override fun fromJson(reader: JsonReader): DvrMetadata {
        var bufferInfo: DvrBufferInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null buffer-info value throws, and any key other than buffer-info is skipped
                // together with its whole value, nested content included.
                0 -> bufferInfo = bufferInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bufferInfo", "buffer-info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If buffer-info never appeared, this throws a missing-property error after the object has
        // been fully consumed.
        return DvrMetadata(
            bufferInfo = bufferInfo ?: throw Util.missingProperty("bufferInfo", "buffer-info",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: DvrMetadata?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buffer-info")
        bufferInfoAdapter.toJson(writer, `value_`.bufferInfo)
        writer.endObject()
    }
}
