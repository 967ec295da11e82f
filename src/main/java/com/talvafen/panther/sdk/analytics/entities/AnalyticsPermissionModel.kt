/*
 * Describes a permission event for analytics; the enums supply the strings that callers store in
 * the nullable type and action fields.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsPermissionModel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("action")
    var action: String? = null
) : AnalyticsBaseModel() {

    enum class PermissionTypes(val value: String) {
        MICROPHONE("microphone"),
        NOTIFICATION("notification"),
    }

    /**
     * Stored values are past tense, so ACCEPT gives "accepted".
     */
    enum class PermissionAction(val value: String) {
        ACCEPT("accepted"),
        DECLINE("declined"),
        DISMISS("dismissed"),
    }

}
