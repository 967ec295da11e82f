/*
 * Reads and writes DvrBufferInfo as a JSON object with three required numeric keys:
 * max-buffer-size, start and latest, where max-buffer-size maps to the maxBufferSize property.
 * Both directions share one Long adapter. fromJson collects values into nullable locals and builds
 * the object only after the whole JSON object is read. toJson always writes all three keys in a
 * fixed order.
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
public class DvrBufferInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DvrBufferInfo>() {
    /**
     * The order here matters, because selectName returns 0, 1 or 2 by position and the when
     * branches in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max-buffer-size",
            "start",
            "latest")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "maxBufferSize")

    /**
     * The capacity of 35 is the exact length of GeneratedJsonAdapter(DvrBufferInfo), which is 21 +
     * 13 + 1 characters.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("DvrBufferInfo").append(')') }

    public override fun fromJson(reader: JsonReader): DvrBufferInfo {
        var maxBufferSize: Long? = null
        var start: Long? = null
        var latest: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while a repeated key simply overwrites the
                // earlier value.
                0 -> maxBufferSize = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("maxBufferSize", "max-buffer-size", reader)
                1 -> start = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("start", "start", reader)
                2 -> latest = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("latest", "latest", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the three keys missing from the input throws a missing-property error that names
        // both the property and its JSON key.
        return DvrBufferInfo(
            maxBufferSize = maxBufferSize ?: throw Util.missingProperty("maxBufferSize",
                    "max-buffer-size", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            latest = latest ?: throw Util.missingProperty("latest", "latest", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: DvrBufferInfo?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max-buffer-size")
        longAdapter.toJson(writer, `value_`.maxBufferSize)
        writer.name("start")
        longAdapter.toJson(writer, `value_`.start)
        writer.name("latest")
        longAdapter.toJson(writer, `value_`.latest)
        writer.endObject()
    }
}
