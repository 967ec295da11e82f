/*
 * Gson maps the JSON "audio_answers" object to string key-value pairs.
 */
package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

data class PostAudioAnswer(
    @SerializedName("audio_answers")
    val audioAnswers: Map<String, String>)
