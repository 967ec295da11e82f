/*
 * Pairs two user identifiers, serialized as id and static_user_id, and both may be null.
 */
package com.talvafen.analytics.sdk.entities

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("static_user_id")
    var userId: String? = null
) : AnalyticsBaseModel()
