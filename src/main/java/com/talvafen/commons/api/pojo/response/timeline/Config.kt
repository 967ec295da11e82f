package com.talvafen.commons.api.pojo.response.timeline

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The app's remote configuration, cached as the single row of `Config`.
 */
@Entity(tableName = "Config")
data class Config(
    @PrimaryKey
    @SerializedName("id") var id: Int = 0,
    @SerializedName("android") var android: AndroidConfig? = null,
    @SerializedName("web") var web: WebConfig? = null,
    @SerializedName("default_address_country") var defaultAddressCountry: String? = null,
    @SerializedName("quantyoo_platform_key") var quantyooPlatformKey: String? = null,
    @SerializedName("google_analytics_enabled") var googleAnalyticsEnabled: Boolean? = null,
    @SerializedName("internal_analytics_enabled") var internalAnalyticsEnabled: Boolean? = null,
) : Serializable
