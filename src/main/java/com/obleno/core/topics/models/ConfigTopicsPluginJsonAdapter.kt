/*
 * Converts ConfigTopicsPlugin to and from a four-key JSON object using Moshi. While reading, a
 * bitmask records which keys appeared. When all four are present, the primary constructor is
 * called directly. Otherwise the constructor that accepts the mask and a marker is called
 * reflectively, so the class's own defaults fill the absent fields. That reflected constructor is
 * looked up once and cached. Writing always emits all four keys in a fixed order.
 */
package com.obleno.core.topics.models

import com.obleno.core.topics3.TopicsCacheType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ConfigTopicsPlugin], written in the form of a codegen GeneratedJsonAdapter.
 */
internal class ConfigTopicsPluginJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigTopicsPlugin>() {
    override fun toString(): String = "GeneratedJsonAdapter(ConfigTopicsPlugin)"

    /**
     * selectName returns the index in this list, which must match the when branches 0 to 3.
     * Reordering it would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "shouldRecordObservation", "sessionLifetime",
            "cacheType")

    /**
     * This single adapter serves both boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "enabled")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "sessionLifetime")

    private val cacheTypeAdapter: JsonAdapter<TopicsCacheType> = moshi.adapter(TopicsCacheType::class.java, emptySet(),
            "cacheType")

    /**
     * Volatile makes a constructor cached by one thread visible to others. Concurrent first reads
     * may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigTopicsPlugin>? = null

    override fun fromJson(reader: JsonReader): ConfigTopicsPlugin {
        // These starting values are placeholders. For a key that never appears, its mask bit stays
        // set and the constructor default replaces the placeholder.
        var enabled: Boolean = false
        var shouldRecordObservation: Boolean = false
        var sessionLifetime: Long = 0L
        var cacheType: TopicsCacheType? = null
        // All bits start set, and each key read clears its own bit: enabled bit 0,
        // shouldRecordObservation bit 1, sessionLifetime bit 2, cacheType bit 3. Reading only
        // enabled and cacheType leaves 0xFFFFFFF6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default
                    // value.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    shouldRecordObservation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldRecordObservation",
                            "shouldRecordObservation", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    sessionLifetime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionLifetime",
                            "sessionLifetime", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    cacheType = cacheTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheType",
                            "cacheType", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when all four low bits were cleared. In that case cacheType is
        // non-null, because a null value would have thrown. A repeated key clears the same bit
        // again, and its last value wins.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ConfigTopicsPlugin(
                enabled = enabled,
                shouldRecordObservation = shouldRecordObservation,
                sessionLifetime = sessionLifetime,
                cacheType = cacheType as TopicsCacheType
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<ConfigTopicsPlugin> = this.constructorRef ?:
                    ConfigTopicsPlugin::class.java.getDeclaredConstructor(Boolean::class.java, Boolean::class.java,
                            Long::class.javaPrimitiveType, TopicsCacheType::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask tells the synthetic constructor which parameters to replace with defaults,
            // and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    enabled,
                    shouldRecordObservation,
                    sessionLifetime,
                    cacheType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigTopicsPlugin?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("shouldRecordObservation")
        booleanAdapter.toJson(writer, value_.shouldRecordObservation)
        writer.name("sessionLifetime")
        longAdapter.toJson(writer, value_.sessionLifetime)
        writer.name("cacheType")
        cacheTypeAdapter.toJson(writer, value_.cacheType)
        writer.endObject()
    }
}
