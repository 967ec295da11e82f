/*
 * Converts TopicsDataModel to and from a JSON object keyed id, t and m using Moshi. All three keys
 * are required. Each value stays nullable until the object closes, and then any key still absent
 * raises a missing-property error. An explicit null raises an unexpected-null error during
 * reading, and unknown keys are skipped. Writing emits the three keys in a fixed order.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [TopicsDataModel], written in the form of a codegen GeneratedJsonAdapter.
 */
internal class TopicsDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicsDataModel>() {
    override fun toString(): String = "GeneratedJsonAdapter(TopicsDataModel)"

    /**
     * The indices 0, 1 and 2 from selectName map to the when branches below, so this order must
     * stay in sync.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "t", "m")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "topicId")

    /**
     * This one adapter reads and writes both t and m.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "taxonomyVersion")

    override fun fromJson(reader: JsonReader): TopicsDataModel {
        // The locals are nullable so an absent key can be told apart from a present one. For
        // example, {"id":5,"t":2} fails at construction with modelVersion missing.
        var topicId: Int? = null
        var taxonomyVersion: Long? = null
        var modelVersion: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topicId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
                        "id", reader)
                1 -> taxonomyVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxonomyVersion",
                        "t", reader)
                2 -> modelVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelVersion",
                        "m", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each error names both the Kotlin property and its JSON key, such as topicId and id.
        return TopicsDataModel(
            topicId = topicId ?: throw Util.missingProperty("topicId", "id", reader),
            taxonomyVersion = taxonomyVersion ?: throw Util.missingProperty("taxonomyVersion", "t", reader),
            modelVersion = modelVersion ?: throw Util.missingProperty("modelVersion", "m", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopicsDataModel?) {
        if (value_ == null) {
            // A null value throws instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.topicId)
        writer.name("t")
        longAdapter.toJson(writer, value_.taxonomyVersion)
        writer.name("m")
        longAdapter.toJson(writer, value_.modelVersion)
        writer.endObject()
    }
}
