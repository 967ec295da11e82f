package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvafen.commons.api.pojo.response.timeline.Article

/** Stores a List<Article> column as JSON text. */
object ArticleNewsConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJson(value: List<Article>?): String? = value?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<Article>? {
        if (json == null) return null
        return gson.fromJson(json, object : TypeToken<List<Article>>() {}.type)
    }
}
