/*
 * Gson maps the JSON "answers" object to string key-value pairs.
 */
package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

data class PostAnswer(
    @SerializedName("answers")
    val answers : Map<String, String>)
