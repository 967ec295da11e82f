/*
 * Delegates both directions to ArticleConverter, so JSON written by either converter reads back
 * through the other.
 */
package com.talvafen.commons.db

import androidx.room.TypeConverter
import com.talvafen.commons.api.pojo.response.timeline.Article

/** Stores the article_list column of DetailResponse as JSON text, as [ArticleConverter] does. */
object ArticleNewsConverter {
    @TypeConverter
    @JvmStatic
    fun toJson(value: List<Article>?): String? = ArticleConverter.toJson(value)

    @TypeConverter
    @JvmStatic
    fun fromJson(json: String?): List<Article>? = ArticleConverter.fromJson(json)
}
