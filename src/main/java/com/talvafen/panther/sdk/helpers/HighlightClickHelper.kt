/*
 * Routes a tap on a section highlight to the right screen. The checks in onHighlightClick run in
 * order, and the first match wins. An item that matches none of them opens nothing, and so does a
 * playable item whose playlist is not found. Articles go through handleNewsItemFromHighlight,
 * which rebuilds an Article from the highlight's fields.
 */
package com.talvafen.panther.sdk.helpers

import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.newsfragment.ArticlesNavigator

/**
 * Opens what a section item shows: a playlist, podcast or livestream its detail screen, an article
 * the article, a PDF its detail screen, any other item its link.
 */
object HighlightClickHelper {

    fun onHighlightClick(item: DisplayHighlight, activity: FragmentActivity, timeLine: TimeLine?) {
        when {
            item.isPlayable() -> {
                val playlists = timeLine?.playlists.orEmpty()
                // The index is tried first and kept only if its id matches. Otherwise the list is
                // searched by id, for example when index 2 holds another playlist after a reorder.
                // A null timeline gives an empty list.
                val playlist = playlists.getOrNull(item.indexInParentList)?.takeIf { it.id == item.id }
                    ?: playlists.firstOrNull { it.id == item.id }
                playlist?.let { FragmentNavigator.openDetailScreen(activity, Album.convertFromPlaylist(it)) }
            }
            item.type == HighlightItemTypes.ARTICLE.type ->
                handleNewsItemFromHighlight(item, activity, item.contentType == "video")
            // A null title is passed as an empty string.
            item.type == "pdf" -> FragmentNavigator.openPDFDetail(activity, item.id, item.title ?: "")
            !item.externalUrl.isNullOrEmpty() -> BALLinkUtils.openExternalLink(activity, item.externalUrl)
        }
    }

    /** Opens the article behind [item] (a video article in the video view). */
    fun handleNewsItemFromHighlight(item: DisplayHighlight, activity: FragmentActivity, isVideo: Boolean) {
        val article = Article(
            id = item.articleId ?: item.id,
            title = item.title,
            image_url = item.imageUrl,
            external_link = item.externalUrl,
            contentType = item.contentType,
            content = item.content,
            htmlContent = item.htmlContent,
            accessLevel = item.accessLevel,
        )
        ArticlesNavigator.openArticle(article, activity, if (isVideo) "video" else HighlightItemTypes.ARTICLE.type)
    }
}
