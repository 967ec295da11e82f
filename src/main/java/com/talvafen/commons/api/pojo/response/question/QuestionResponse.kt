/*
 * Gson fills this from a JSON object describing a titled, colored set of question items, with text
 * and voice messaging flags, an access level string and a list of external messaging providers.
 */
package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

data class QuestionResponse(
    @SerializedName("color")
    val color : String,
    @SerializedName("external_messaging_providers")
    val externalMessagingProviders : List<ExternalMessagingProvider>,
    @SerializedName("id")
    val id : Int,
    @SerializedName("title")
    val title : String,
    @SerializedName("questions")
    val questions : List<QuestionItemResponse>,
    @SerializedName("text_message_enabled")
    val textMessageEnabled : Boolean,
    @SerializedName("voice_message_enabled")
    val voiceMessageEnabled : Boolean,
    @SerializedName("access_level")
    val accessLevel: String,
    @SerializedName("missing_requirements")
    val missingRequirements : List<String>? = null
)
