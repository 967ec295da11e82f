/*
 * Holds one contest as read from JSON with Gson. Each property is bound to its snake_case key by
 * @SerializedName, and every value is nullable or has a default, so a key missing from the payload
 * leaves null or an empty list.
 */
package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can call it,
 * and requiredQuestions then stays emptyList() when its key is absent.
 */
data class ContestResponseModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("is_participating") val isParticipating: Boolean? = null,
    @SerializedName("missing_requirements") val missingRequirements: List<String>? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,

    @SerializedName("name") val name: String? = null,
    @SerializedName("dialog_text") val dialogText: String? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("access_level") val accessLevel: String? = null,
    @SerializedName("required_questions") val requiredQuestions: List<Int> = emptyList(),
    @SerializedName("config") val config: ContestConfig? = null,
    @SerializedName("allow_multiple_submissions") val allowMultipleSubmissions: Boolean? = null,
    @SerializedName("submission_wait_time") val submissionWaitTime: Int? = null,
    @SerializedName("enable_rewarded_ads") val enableRewardedAds: Boolean? = null,
    @SerializedName("rewarded_ad_entries") val rewardedAdEntries: Int? = null,
)
