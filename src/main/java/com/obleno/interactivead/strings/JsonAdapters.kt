package com.obleno.interactivead.strings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object JsonAdapters {
    /**
     * Creates a Moshi adapter for the given type, without qualifier annotations.
     * @param type: class that needs to be converted/unmarshalled
     * @param discriminatorType: passed to Moshi as the field name
     */
    @JvmStatic
    fun createAdapter(
        moshi: Moshi,
        type: Class<*>,
        discriminatorType: String,
        notUsed: String
    ): JsonAdapter<Any> {
        // The empty qualifier set asks Moshi for the unqualified adapter; discriminatorType
        // becomes Moshi's field name.
        return moshi.adapter(type, emptySet(), discriminatorType)
    }
}
