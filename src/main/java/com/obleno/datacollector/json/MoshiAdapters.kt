/*
 * Looks up a Moshi adapter for typeClass with no qualifier annotations, passing fieldName for
 * Moshi's error messages.
 */
package com.obleno.datacollector.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object MoshiAdapters {
    fun createAdapter(moshi: Moshi, typeClass: Class<*>, fieldName: String, message: String): JsonAdapter<Any> {
        return moshi.adapter(typeClass, emptySet(), fieldName)
    }
}
