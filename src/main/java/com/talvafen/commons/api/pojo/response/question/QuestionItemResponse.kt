package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

/**
 * One question of a set: a poll has options and the votes per option; userAnswer is what this
 * user answered before, if anything.
 */
data class QuestionItemResponse(
    @SerializedName("question_id") val questionId: String,
    @SerializedName("question_text") val questionText: String,
    @SerializedName("options") val options: List<String>? = null,
    @SerializedName("votes") val votes: HashMap<String, Int>? = null,
    @SerializedName("user_answer") val userAnswer: String? = null
)
