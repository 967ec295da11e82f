/*
 * Room type converter keeping a single TrackListItem column as JSON object text, with null mapping
 * to null in both directions.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Stores a TrackListItem column as JSON text. */
object TrackItemConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: TrackListItem?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): TrackListItem? {
        if (json == null) return null
        // JSON text that Gson parses to null also reads back as null rather than as an empty item.
        return gson.fromJson(json, object : TypeToken<TrackListItem>() {}.type)
    }
}
