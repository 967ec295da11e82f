/*
 * Holds one playable item read from JSON by Gson, which fills the backing fields through the
 * field-targeted SerializedName keys. Every property is nullable and defaults to null, so any key
 * missing from the payload stays null.
 */
package com.talvafen.panther.sdk.feature.favorites.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Some property names differ from their JSON keys, for example m4a_url fills fileExportUrl and
 * square_image_url fills coverImageUrl. Implementing Serializable allows whole instances to pass
 * through Java serialization.
 */
data class PlayItemModelResponse(
    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("title")
    var title: String? = null,

    @field:SerializedName("artist")
    var artist: String? = null,

    @field:SerializedName("m4a_url")
    var fileExportUrl: String? = null,

    @field:SerializedName("square_image_url")
    var coverImageUrl: String? = null,

    @field:SerializedName("hls_manifest_url")
    var hlsManifestUrl: String? = null,

    @field:SerializedName("hook_in_time")
    var hookInTime: Double? = null,

    @field:SerializedName("playlist_type")
    var playlistType: String? = null,

    @field:SerializedName("duration")
    var duration: Long? = null,

    @field:SerializedName("description_md")
    var descriptionMd: String? = null,

    @field:SerializedName("playlist_id")
    var playlistId: Int? = null,

    @field:SerializedName("playlist_name")
    var playlistName: String? = null,

    @field:SerializedName("created")
    var created: String? = null,

    @field:SerializedName("updated")
    var updated: String? = null

) : Serializable
