/*
 * Holds the display fields of one news item, each as a plain string.
 */
package com.talvafen.panther.sdk.commons.ui.models

data class NewsUIModel(
    val title: String,
    val imageUrl: String,
    val accessLevel: String,
    val publishedDate: String
)
