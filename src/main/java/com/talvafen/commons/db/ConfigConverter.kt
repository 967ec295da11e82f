/*
 * Converts a Config object to JSON text for a Room column and back; a null value or column passes
 * through as null.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.Config

/** Stores a Config column as JSON text. */
object ConfigConverter {
    /**
     * A single Gson instance serves both directions.
     */
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: Config?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): Config? {
        if (json == null) return null
        return gson.fromJson(json, object : TypeToken<Config>() {}.type)
    }
}
