/*
 * Flattens an event part into a flat key-value map by reflection, turning nested models into keys
 * that carry their parent's key as a prefix. Keys are field names in snake_case, or the property
 * name when a property has no backing field.
 */
package com.talvafen.analytics.sdk.entities

import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

/**
 * A part of an analytics event. It flattens into "<prefix>_<field>" keys (plain "<field>" keys
 * when it is not prefixed), nested parts recursively; null values are left out.
 */
open class AnalyticsBaseModel(val isPrefixed: Boolean = true) {

    open fun flattenToMap(prefix: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val strategy = SnakeCaseNamingStrategy()
        this::class.memberProperties.forEach { property ->
            property.isAccessible = true
            val name = property.javaField?.let { strategy.translateName(it) } ?: property.name
            // Skips the isPrefixed flag itself, which would otherwise become an is_prefixed key.
            if (name == "is_prefixed") return@forEach
            // A nested part's own isPrefixed decides its keys: a prefixed Screen under
            // environment_screen gives environment_screen_width, an unprefixed one just width.
            val key = if (isPrefixed) "${prefix}_$name" else name
            when (val value = property.getter.call(this)) {
                null -> return@forEach
                is AnalyticsBaseModel -> map.putAll(value.flattenToMap(key))
                else -> map[key] = value
            }
        }
        return map
    }
}
