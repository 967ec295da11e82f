/*
 * Turns an Album into Gson JSON text for a Room column and back; null stays null in both
 * directions.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a Album column as JSON text. */
object AlbumConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: Album?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): Album? {
        if (json == null) return null
        // Gson also returns null when the stored text is the JSON literal null.
        return gson.fromJson(json, object : TypeToken<Album>() {}.type)
    }
}
