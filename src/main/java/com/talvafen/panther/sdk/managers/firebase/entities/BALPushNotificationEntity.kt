package com.talvafen.panther.sdk.managers.firebase.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents the [BALPushNotificationEntity] object for local push notification model.
 *
 * @property playlistId       Represents the identifier of playlist.
 * @property trackId          Represents the identifier of track.
 * @property articleId        Represents the identifier of article.
 * @property pdfId            Represents the identifier of pdf.
 * @property voucherId        Represents the identifier of voucher.
 * @property linkUrl          Represents the link url.
 * @property accessLevel      Represents the access level.
 * @property action           Represents the action.
 * @property title            Represents the title.
 * @property body             Represents the body.
 */
data class BALPushNotificationEntity(

    @SerializedName(value = "playlist_id")
    var playlistId: String? = null,
    @SerializedName(value = "track_id")
    var trackId: String? = null,
    @SerializedName(value = "article_id")
    var articleId: String? = null,
    @SerializedName(value = "pdf_id")
    var pdfId: String? = null,
    @SerializedName(value = "voucher_id")
    var voucherId: String? = null,
    @SerializedName(value = "link_url")
    var linkUrl: String? = null,
    @SerializedName(value = "access_level")
    var accessLevel: String? = null,
    @SerializedName(value = "action")
    var action: String? = null,
    @SerializedName(value = "title")
    var title: String? = null,
    @SerializedName(value = "body")
    var body: String? = null

) : Serializable
