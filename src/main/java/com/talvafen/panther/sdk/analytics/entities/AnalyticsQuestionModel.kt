/*
 * Records an answered question for analytics: id, number, category, answer type and time spent,
 * under snake_case Gson keys.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

/**
 * The answer_type property is JVM-transient, so Gson's default settings leave it out and only
 * answerType writes "answer_type".
 */
data class AnalyticsQuestionModel(
    @SerializedName("question_id")
    var questionId: Int? = null,
    @SerializedName("question_no")
    var questionNo: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("answer_type")
    var answerType: String? = null,
    @SerializedName("category")
    @Transient
    var answer_type: String? = null,
    @SerializedName("time_spent")
    var timeSpent: Int? = null
) : AnalyticsBaseModel(false)
