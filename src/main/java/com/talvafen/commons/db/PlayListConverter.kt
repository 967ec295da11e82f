/*
 * Room type converter keeping a List<PlayList> column as JSON text; writing passes null through,
 * but reading never returns null.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.PlayList

/** Stores a List<PlayList> column as JSON text. */
object PlayListConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<PlayList>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<PlayList> {
        // A null column reads as a new empty list, as does JSON text that Gson parses to null.
        if (json == null) return ArrayList()
        return gson.fromJson(json, object : TypeToken<List<PlayList>>() {}.type) ?: ArrayList()
    }
}
