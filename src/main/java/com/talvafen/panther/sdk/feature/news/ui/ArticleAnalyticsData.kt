package com.talvafen.panther.sdk.feature.news.ui

/** What the article-open event reports, kept until the event can be sent. */
data class ArticleAnalyticsData(
    val id: Int,
    val title: String,
    val contentType: String,
    val type: String,
    val isPlayable: Boolean,
)
