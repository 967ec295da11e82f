/*
 * Describes one entry in a mix with Gson-mapped JSON fields and Parcelize support; frequency is
 * the only mutable field, so it can change after parsing.
 */
package com.talvafen.panther.sdk.feature.mixer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistMixItem(

    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("tags")
    val tags: List<Tags>,
    @SerializedName("cover_image_url")
    val coverImage: String?,

    @SerializedName("frequency")
    var frequency: Int = 2,               // default frequency
) : Parcelable {
    companion object {

        /**
         * Builds a playlist entry with an empty subtitle, no tags and frequency 2; a null name
         * becomes an empty string.
         */
        fun createFromPlaylist(
            id: Int,
            name: String?,
            coverImage: String?
        ) = PlaylistMixItem(
            id = id,
            type = "playlist",
            name = name.orEmpty(),
            subtitle = "",
            tags = emptyList(),
            coverImage = coverImage
        )
    }
}
