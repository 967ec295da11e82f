/*
 * Stores a highlight list as one JSON text column and rebuilds it as Highlight objects; null maps
 * to null both ways.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.Highlight

/** Stores a List<Highlight> column as JSON text. */
object HighLightConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<Highlight>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<Highlight>? {
        if (json == null) return null
        // The TypeToken carries List<Highlight>, so elements are not returned as generic maps.
        return gson.fromJson(json, object : TypeToken<List<Highlight>>() {}.type)
    }
}
