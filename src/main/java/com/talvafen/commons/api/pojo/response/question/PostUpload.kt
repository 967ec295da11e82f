package com.talvafen.commons.api.pojo.response.question

import com.google.gson.annotations.SerializedName

/** Asks the backend where to upload a file under the given object key. */
data class PostUpload(
    @SerializedName("file_name")
    val fileName: String
)
/** Asks the backend for an upload target for the object key fileName. */
    val fileName: String)
