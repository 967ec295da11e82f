package com.talvafen.commons.api.pojo.response.playlistdetail

/** The metadata message sent to the Cast receiver app (as JSON) for the item it plays. */
data class CastMessageItem(
    var title: String = "",
    var artist: String = "",
    var cover: String = "",
    var album: String = ""
)
