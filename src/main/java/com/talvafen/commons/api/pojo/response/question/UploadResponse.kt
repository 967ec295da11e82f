package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

/** Where to upload a file (url) and the signed form fields to send with it. */
/** A pre-signed upload target: the URL to POST the file to and the form fields to send with it. */
data class UploadResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("fields")
    val fields: Map<String, String>
)
    val fields: Map<String, String>)
