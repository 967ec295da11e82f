package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

/** A pre-signed upload target: the URL to POST the file to and the form fields to send with it. */
data class UploadResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("fields")
    val fields: Map<String, String>)
