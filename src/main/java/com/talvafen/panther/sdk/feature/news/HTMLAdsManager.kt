/*
 * Process-wide mutable state with no methods: whatever is assigned here stays visible to every
 * screen that reads the object until it is reassigned. Nothing in this object loads, checks or
 * clears the values.
 */
package com.talvafen.panther.sdk.feature.news

import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel

/**
 * The HTML embeddings that the config places as ads: after every n-th item of the news and video
 * tabs (position, embedding ids), and before the app starts (embedding id). Null means none.
 */
object HTMLAdsManager {
    var newsTabPositionAndroid: Int? = null
    var newsTabEmbeddingAndroid: List<Int>? = null
    var videoTabPositionAndroid: Int? = null
    var videoTabEmbeddingAndroid: List<Int>? = null
    var appStartEmbeddingAndroid: Int? = null

    /** The loaded embeddings of each place, in the order of their ids; null until loaded. */
    var newsTabEmbeddingAndroidHtmlContentList: ArrayList<HtmlEmbeddingResponseModel>? = null
    var videoTabEmbeddingAndroidHtmlContentList: ArrayList<HtmlEmbeddingResponseModel>? = null
    /**
     * Unlike the other two lists, this one starts empty rather than null, so it can be iterated
     * before anything is loaded.
     */
    var homeEmbeddingHtmlContentList: ArrayList<HtmlEmbeddingResponseModel>? = ArrayList()
}
