/*
 * Room type converter keeping a List<TrackScheduleItem?> column as JSON text, with null mapping to
 * null in both directions.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackScheduleItem

/** Stores a List<TrackScheduleItem?> column as JSON text. */
object ScheduleConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<TrackScheduleItem?>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<TrackScheduleItem?>? {
        if (json == null) return null
        // Because the element type is nullable, a JSON null inside the array reads back as a null
        // item.
        return gson.fromJson(json, object : TypeToken<List<TrackScheduleItem?>>() {}.type)
    }
}
