package com.talvafen.analytics.sdk.entities

import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

/**
 * A part of an analytics event. It flattens into "<prefix>_<field>" keys, nested parts
 * recursively; null values are left out.
 */
open class AnalyticsBaseModel {

    open fun flattenToMap(prefix: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val strategy = SnakeCaseNamingStrategy()
        this::class.memberProperties.forEach { property ->
            property.isAccessible = true
            val name = property.javaField?.let { strategy.translateName(it) } ?: property.name
            val key = "${prefix}_$name"
            when (val value = property.getter.call(this)) {
                null -> return@forEach
                is AnalyticsBaseModel -> map.putAll(value.flattenToMap(key))
                else -> map[key] = value
            }
        }
        return map
    }
}
