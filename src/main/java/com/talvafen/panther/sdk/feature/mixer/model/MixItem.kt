/*
 * Maps a mix's JSON fields through Gson names. containsItem compares playlist ids only, so it
 * returns false for every id when the mix has no playlists.
 */
package com.talvafen.panther.sdk.feature.mixer.model

import com.google.gson.annotations.SerializedName

/** A user's mix: its name and the playlists in it, each with its frequency. */
data class MixItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("items")
    val items: ArrayList<PlaylistMixItem> = arrayListOf(),
    @SerializedName("cover_image_url")
    val coverImage: String? = null
) {
    fun containsItem(playlistId: Int): Boolean = items.any { it.id == playlistId }
}
