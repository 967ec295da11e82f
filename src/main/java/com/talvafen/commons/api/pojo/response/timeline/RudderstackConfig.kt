/*
 * Holds analytics settings read by Gson from write_key and enabled; both default to null when no
 * value is given.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RudderstackConfig(
    @SerializedName("write_key") var writeKey: String? = null,
    @SerializedName("enabled") var enabled: Boolean? = null
) : Serializable
