/*
 * A Gson field naming strategy, also called directly by AnalyticsBaseModel.
 */
package com.talvafen.analytics.sdk.entities

import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field

/** Names a field in snake_case: "albumName" becomes "album_name". */
class SnakeCaseNamingStrategy : FieldNamingStrategy {
    /**
     * Splits only where a lowercase letter or digit meets a capital: albumName gives album_name,
     * but URLPath gives urlpath.
     */
    override fun translateName(f: Field): String =
        f.name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
}
