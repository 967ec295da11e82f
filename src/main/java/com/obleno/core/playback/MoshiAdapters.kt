package com.obleno.core.playback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object MoshiAdapters {
    // Looks up the adapter for a named field; fails with the given expression text if none is returned
    @JvmStatic
    fun createAdapter(moshi: Moshi, clazz: Class<*>, fieldName: String, expression: String): JsonAdapter<*> {
        // Moshi may return no adapter here, so the result is typed nullable and checked.
        val adapter: JsonAdapter<*>? = moshi.adapter<Any>(clazz, emptySet(), fieldName)
        if (adapter == null) {
            // The message names the expression, not the field.
            throw NullPointerException("$expression must not be null")
        }
        return adapter
    }
}
