package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

/** Where to upload a file (url) and the signed form fields to send with it. */
data class UploadResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("fields")
    val fields: Map<String, String>
)
