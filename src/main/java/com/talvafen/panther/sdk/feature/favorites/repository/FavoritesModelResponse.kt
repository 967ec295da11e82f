package com.talvafen.panther.sdk.feature.favorites.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model response class received from the server that identifies the data needed for
 * FAVORITES listing
 *
 * @param  id :- Identifies the ID of the track
 */
data class FavoritesModelResponse(
    @SerializedName("id")               val id: Int?,
    @SerializedName("title")            val title: String?,
    @SerializedName("artist")           val artist: String?,
    @SerializedName("file_export_url")  val fileExportUrl: String?,
    @SerializedName("cover_image_url")  val coverImageUrl: String?,
    @SerializedName("hls_manifest_url") val hlsManifestUrl: String?,
    @SerializedName("hook_in_time")     val hookInTime: Double?,
    @SerializedName("playlist_type")    val playlistType: String?,
    @SerializedName("duration")         val duration: Int?,
    @SerializedName("description_md")   val descriptionMd: String?,
    @SerializedName("playlist_id")      val playlistId: Int?,
    @SerializedName("playlist_name")    val playlistName: String?,
    @SerializedName("created")          val created: String?,
    @SerializedName("updated")          val updated: String?
) : Serializable
