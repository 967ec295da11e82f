/*
 * Holds the home screen's from_first flag and show_every count, both declared as non-null values.
 */
package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

public data class HomeScreenSettings(
    @SerializedName("from_first")
    val fromFirst: Boolean,

    @SerializedName("show_every")
    val showEvery: Int
)
