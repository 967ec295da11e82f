/*
 * Room type converter keeping a single WebConfig column as JSON object text, with null mapping to
 * null in both directions.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.WebConfig

/** Stores a WebConfig column as JSON text. */
object WebConfigConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: WebConfig?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): WebConfig? {
        if (json == null) return null
        // JSON text that Gson parses to null also reads back as null rather than as an empty
        // config.
        return gson.fromJson(json, object : TypeToken<WebConfig>() {}.type)
    }
}
