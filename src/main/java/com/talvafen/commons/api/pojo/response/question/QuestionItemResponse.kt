package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

data class QuestionItemResponse(@SerializedName("question_id") val questionId: Int? = null)
