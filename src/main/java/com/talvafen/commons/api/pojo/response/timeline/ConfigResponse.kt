package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName

/**
 * The response of `{appGroup}/config/`: the app's settings, with its remote configuration in
 * [config] (cached as the Config row).
 */
data class ConfigResponse(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("ads_enabled") var adsEnabled: Boolean? = null,
    @SerializedName("phone_number_verification_required") var phoneNumberVerificationRequired: Boolean? = null,
    @SerializedName("ad_interval") var adInterval: Int? = null,
    @SerializedName("fallback_image_audio_player") var fallbackImageAudioPlayer: String? = null,
    @SerializedName("traffic_article") var trafficArticle: Int? = null,
    @SerializedName("weather_article") var weatherArticle: Int? = null,
    @SerializedName("news_tab_position_android") var newsTabPositionAndroid: Int? = null,
    @SerializedName("news_tab_embedding_android") var newsTabEmbeddingAndroid: List<Int>? = null,
    @SerializedName("video_tab_position_android") var videoTabPositionAndroid: Int? = null,
    @SerializedName("video_tab_embedding_android") var videoTabEmbeddingAndroid: List<Int>? = null,
    @SerializedName("app_start_embedding_android") var appStartEmbeddingAndroid: Int? = null,
    @SerializedName("mixing_enabled") var mixingEnabled: Boolean? = null,
    @SerializedName("mixer_user_type") var mixerUserType: String? = null,
    @SerializedName("config") var config: Config? = null,
)
