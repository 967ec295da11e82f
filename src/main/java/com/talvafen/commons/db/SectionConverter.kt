/*
 * Room type converter keeping a List<Section> column as JSON text, with null mapping to null in
 * both directions.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.Section

/** Stores a List<Section> column as JSON text. */
object SectionConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<Section>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<Section>? {
        if (json == null) return null
        // The TypeToken subclass keeps the element type that erasure would lose, so Gson builds
        // Section objects.
        return gson.fromJson(json, object : TypeToken<List<Section>>() {}.type)
    }
}
