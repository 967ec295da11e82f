/*
 * Room type converter keeping a List<TrackListItem> column as JSON text; writing passes null
 * through, but reading never returns null.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Stores a List<TrackListItem> column as JSON text. */
object TrackConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<TrackListItem>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<TrackListItem> {
        // A null column reads as a new empty list, as does JSON text that Gson parses to null.
        if (json == null) return ArrayList()
        return gson.fromJson(json, object : TypeToken<List<TrackListItem>>() {}.type) ?: ArrayList()
    }
}
