/*
 * Converts the AndroidConfig part of the remote configuration to JSON text for a Room column and
 * back, mapping null to null.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.AndroidConfig

/** Stores a AndroidConfig column as JSON text. */
object AndroidConfigConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: AndroidConfig?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): AndroidConfig? {
        if (json == null) return null
        // The anonymous TypeToken supplies the AndroidConfig target type to Gson.
        return gson.fromJson(json, object : TypeToken<AndroidConfig>() {}.type)
    }
}
