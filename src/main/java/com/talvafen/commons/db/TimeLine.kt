/*
 * Models one timeline both as a Gson-read response and as a row of the Room TimeLine table. The
 * constructor and @SerializedName fields map JSON keys. The display lists are kept out of the
 * table and out of serialization.
 */
package com.talvafen.commons.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.api.pojo.response.timeline.Config
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Highlight
import com.talvafen.commons.api.pojo.response.timeline.LiveStream
import com.talvafen.commons.api.pojo.response.timeline.PDF
import com.talvafen.commons.api.pojo.response.timeline.Person
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id comes from the data rather than from Room, so rows are keyed by the server's id.
 */
@Entity(tableName = "TimeLine")
data class TimeLine (
    @SerializedName("id")
    @PrimaryKey(autoGenerate = false)
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("playlists")
    val playlists: List<PlayList>,
    @SerializedName("config")
    val config: Config?
) : Serializable {
    @Ignore
    @Transient
    var displayAlbums :ArrayList<Album> = ArrayList()
    @Ignore
    @Transient
    var displayHighlights : ArrayList<DisplayHighlight> = ArrayList()
    @Ignore
    @Transient
    var displayLegal : ArrayList<DisplayHighlight> = ArrayList()
    @Ignore
    @Transient
    var displayMain : ArrayList<DisplayHighlight> = ArrayList()


    /**
     * Nullable because the JSON may hold null for these keys, even though they default to empty
     * lists.
     */
    @SerializedName("highlight_items")
    var highlight_items: List<Highlight>? = ArrayList()
    @SerializedName("articles")
    var articles: List<Article>? = ArrayList()
    @SerializedName("pdfs")
    var pdfs: List<PDF>? = ArrayList()
    @SerializedName("persons")
    var persons: List<Person>? = ArrayList()
    /**
     * This list is kept apart from the serialized persons and is never stored or serialized.
     */
    @Ignore
    @Transient
    var detailPersons : List<Person>? = ArrayList()
    @SerializedName("sections")
    var sections: List<Section>? = ArrayList()
    @Deprecated("Livestreams are in 'playlists' value")
    @SerializedName("live_streams")
    var live_streams: List<LiveStream>? = ArrayList()
}
