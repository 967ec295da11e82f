/*
 * Saves a PDF list as JSON text for Room and parses it back; a null list or column yields null.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.PDF

/** Stores a List<PDF> column as JSON text. */
object PDFConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<PDF>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<PDF>? {
        if (json == null) return null
        // The TypeToken tells Gson to build PDF elements.
        return gson.fromJson(json, object : TypeToken<List<PDF>>() {}.type)
    }
}
