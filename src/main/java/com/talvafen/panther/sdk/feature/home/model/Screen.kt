/*
 * Gson fills each screen JSON object here by field name; id is required, while name and image may
 * be null.
 */
package com.talvafen.panther.sdk.feature.home.model

import com.google.gson.annotations.SerializedName

data class Screen(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("image") val image: String? = null
)
