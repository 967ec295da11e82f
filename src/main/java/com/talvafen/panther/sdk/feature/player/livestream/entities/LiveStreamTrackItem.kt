/*
 * Holds one track match reported for a live stream, as a plain data class that Gson fills from
 * JSON through the SerializedName keys. Parcelize makes it Parcelable, so instances can be passed
 * between Android components.
 */
package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so the JVM class also gets a no-argument constructor,
 * and JSON keys that are absent keep null. The artists and genres lists may themselves contain
 * null entries. artistsUIName is the only mutable field and has no SerializedName, so Gson matches
 * it by its property name.
 */
@Parcelize
data class LiveStreamTrackItem(
    @SerializedName("db_begin_time_offset_ms")
    val dbBeginTimeOffsetMs: Int? = null,
    @SerializedName("album")
    val album: Album? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("acrid")
    val acrid: String? = null,
    @SerializedName("sample_end_time_offset_ms")
    val sampleEndTimeOffsetMs: Int? = null,
    @SerializedName("duration_ms")
    val durationMs: Int? = null,
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    @SerializedName("artists")
    val artists: List<ArtistsItem?>? = null,
    @SerializedName("genres")
    val genres: List<GenresItem?>? = null,
    @SerializedName("result_from")
    val resultFrom: Int? = null,
    @SerializedName("db_end_time_offset_ms")
    val dbEndTimeOffsetMs: Int? = null,
    @SerializedName("contributors")
    val contributors: Contributors? = null,
    @SerializedName("sample_begin_time_offset_ms")
    val sampleBeginTimeOffsetMs: Int? = null,
    @SerializedName("play_offset_ms")
    val playOffsetMs: Int? = null,
    @SerializedName("cover_image_url")
    val coverImageUrl: String? = null,
    var artistsUIName: String = ""
):Parcelable
