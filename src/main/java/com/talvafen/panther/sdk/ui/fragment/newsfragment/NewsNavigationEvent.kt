/*
 * Carries an article to open, with an optional type string and contest flag.
 */
package com.talvafen.panther.sdk.ui.fragment.newsfragment

import com.talvafen.commons.api.pojo.response.timeline.Article

data class NewsNavigationEvent(
    val article: Article,
    val type: String = "",
    val isArticleContest: Boolean = false
)
