package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The Android part of the remote configuration. */
data class AndroidConfig(
    @SerializedName("app_store_link") var app_store_link: String? = null,
    @SerializedName("update_dialog") var updateDialog: UpdateDialog? = null,
    @SerializedName("rudderstack_config") var rudderstackConfig: RudderstackConfig? = null,
) : Serializable {

    /** The texts of the update dialog; forceUpdate false lets the user skip it. */
    data class UpdateDialog(
        @SerializedName("title") val title: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("action_text") val actionText: String? = null,
        @SerializedName("force_update") val forceUpdate: Boolean? = null,
    ) : Serializable
}
