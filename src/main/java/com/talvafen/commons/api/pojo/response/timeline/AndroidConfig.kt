package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import com.talvafen.commons.api.pojo.response.config.FlushCache
import java.io.Serializable

/** The Android part of the remote configuration. */
data class AndroidConfig(
    @SerializedName("min_version") var min_version: String? = null,
    @SerializedName("flush_cache") var flushCache: FlushCache? = null,
    @SerializedName("socket_io_config") var socketIOConfig: SocketIOConfig? = null,
    @SerializedName("cta_recording_format") var ctaRecordingFormat: String? = null,
    @SerializedName("inmobi_config") var inmobiConfig: InmobiConfig? = null,
    @SerializedName("obleno_config") var obleNoConfig: ObleNoConfig? = null,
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

    /** The InMobi consent (CMP) settings. */
    data class InmobiConfig(
        @SerializedName("inmobi_config_key") val inmobiConfigKey: String? = null,
        @SerializedName("inmobicmp_enabled") val inmobicmpEnabled: Boolean? = null,
        @SerializedName("inmobi_ads") val inmobiAds: InmobiAdsConfig? = null,
    ) : Serializable

    /** The audio ad server and zones of the Obleno ads. */
    data class ObleNoConfig(
        @SerializedName("server") val server: String? = null,
        @SerializedName("zone_ids") val zoneIds: List<Int>? = null,
        @SerializedName("companion_id") val companionId: Int? = null,
    ) : Serializable
}
