/*
 * Keeps live stream lists as JSON text in a Room column, each entry an object holding its id; null
 * stays null.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.LiveStream

/** Stores a List<LiveStream> column as JSON text. */
object LiveStreamConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<LiveStream>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<LiveStream>? {
        if (json == null) return null
        // The TypeToken preserves the LiveStream element type for Gson.
        return gson.fromJson(json, object : TypeToken<List<LiveStream>>() {}.type)
    }
}
