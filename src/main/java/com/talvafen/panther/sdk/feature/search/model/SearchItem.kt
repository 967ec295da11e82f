package com.talvafen.panther.sdk.feature.search.model

import com.google.gson.annotations.SerializedName

/** A playlist choice as the search lists it. */
data class SearchItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("cover_image_url")
    val coverImage: String? = null,
    @SerializedName("playlist_url")
    val playlistUrl: String? = null
)
