package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

/** Asks the backend for an upload target for the object key fileName. */
data class PostUpload(
    @SerializedName("file_name")
    val fileName: String)
