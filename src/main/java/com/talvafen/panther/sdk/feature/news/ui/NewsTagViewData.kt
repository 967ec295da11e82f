package com.talvafen.panther.sdk.feature.news.ui

/** A category chip of the news tags bar; isSet marks the selected one. */
data class NewsTagViewData(
    val id: String,
    val name: String,
    var isSet: Boolean = false,
)
