/*
 * Gson model for an HTML embedding; every field is nullable, so a key missing from the JSON leaves
 * its field null.
 */
package com.talvafen.panther.sdk.feature.sections.entities

import com.google.gson.annotations.SerializedName

data class HtmlEmbeddingResponseModel(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("content")
    val content: String?,
    @field:SerializedName("width")
    val width: Int?,
    @field:SerializedName("height")
    val height: Int?
)
