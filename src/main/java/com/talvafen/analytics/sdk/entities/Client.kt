/*
 * Holds device and client details as mutable fields that Gson serializes. touchEnabled and
 * platform have the defaults given here, and the rest are nullable. The explicit equals, hashCode
 * and toString cover the same seven properties in declaration order, so two instances match only
 * when every field matches. Since every field is a var, changing one after storing the object in a
 * hash-based collection changes its hash.
 */
package com.talvafen.analytics.sdk.entities

import com.google.gson.annotations.SerializedName

data class Client (
    @SerializedName("touch_enabled") var touchEnabled: Boolean = true,
    @SerializedName("network_information") var networkInformation: NetworkInformation? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("visibility") var visibility: Boolean? = null,
    @SerializedName("current_timestamp") var currentTimestamp: String? = null,
    @SerializedName("user_agent") var userAgent: String? = null,
    @SerializedName("platform") var platform: String = "Android"
) : AnalyticsBaseModel() {



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Client) return false
        if (this.touchEnabled != other.touchEnabled) return false
        if (this.networkInformation != other.networkInformation) return false
        if (this.language != other.language) return false
        if (this.visibility != other.visibility) return false
        if (this.currentTimestamp != other.currentTimestamp) return false
        if (this.userAgent != other.userAgent) return false
        return this.platform == other.platform
    }

    override fun hashCode(): Int {
        // Booleans hash to 1231 or 1237 and null fields add 0. With touch enabled and all nullable
        // fields null, each step only multiplies by 31, so the result is 1231 * 31^6 plus
        // platform's hash, wrapped to Int.
        var hash = (if (touchEnabled) 1231 else 1237)
        hash = 31 * hash + (networkInformation?.hashCode() ?: 0)
        hash = 31 * hash + (language?.hashCode() ?: 0)
        hash = 31 * hash + (visibility?.hashCode() ?: 0)
        hash = 31 * hash + (currentTimestamp?.hashCode() ?: 0)
        hash = 31 * hash + (userAgent?.hashCode() ?: 0)
        return 31 * hash + platform.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("Client(touchEnabled=").append(touchEnabled).append(", networkInformation=")
                .append(networkInformation).append(", language=").append(language)
                .append(", visibility=").append(visibility).append(", currentTimestamp=")
                .append(currentTimestamp).append(", userAgent=").append(userAgent)
                .append(", platform=").append(platform).append(')')
        }
    }

}
