/*
 * Both sortHighlights overloads feed resolve, which walks the items once and looks up each target
 * by id: playlists in a non-null list, articles and PDFs in nullable ones. The detail overload
 * passes no playlists, so playlist-type items of a playlist detail are always dropped. The from*
 * helpers copy the matched object's fields into a DisplayHighlight.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.content.Context
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Highlight
import com.talvafen.commons.api.pojo.response.timeline.PDF
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.types.HighlightItemTypes

/**
 * Turns the items of a section (references by type and target id) into the highlights that the
 * section views show, taking title, image and access from the timeline's playlist, article or PDF
 * that each item points at. Items keep their order; an item whose target is not in the timeline is
 * left out, and an item of another type is shown from its own title, image and link.
 */
object HighlightListHelper {

    /**
     * These types are looked up among the playlists. The same set decides whether a playlist's own
     * mode may become the highlight's type.
     */
    private val playlistTypes = setOf(
        HighlightItemTypes.PLAYLIST.type, HighlightItemTypes.PODCAST.type,
        HighlightItemTypes.DJMIX.type, HighlightItemTypes.LIVESTREAM.type,
    )

    @Suppress("UNUSED_PARAMETER")
    fun sortHighlights(context: Context, items: List<Highlight>, timeLine: TimeLine): ArrayList<DisplayHighlight> =
        resolve(items, timeLine.playlists, timeLine.articles, timeLine.pdfs)

    /** The highlights of a playlist detail, resolved against its own articles and PDFs. */
    fun sortHighlights(detailResponse: DetailResponse): ArrayList<DisplayHighlight> =
        resolve(detailResponse.highlight_items.orEmpty(), emptyList(), detailResponse.articles, detailResponse.pdfs)

    private fun resolve(
        items: List<Highlight>,
        playlists: List<PlayList>,
        articles: List<Article>?,
        pdfs: List<PDF>?,
    ): ArrayList<DisplayHighlight> {
        val result = ArrayList<DisplayHighlight>()
        // Each item takes the first branch its type matches. The remaining types keep their own
        // fields, with a null target_id shown as id 0.
        items.forEach { item ->
            when {
                item.type in playlistTypes -> {
                    // Linear search for the first playlist with the target id. Its index is kept
                    // as indexInParentList; for example, a match at playlists[3] gives 3.
                    val index = playlists.indexOfFirst { it.id == item.target_id }
                    if (index >= 0) result.add(fromPlaylist(item, playlists[index], index))
                }
                item.type == HighlightItemTypes.ARTICLE.type -> {
                    // A null article list, or no matching id, drops the item.
                    articles?.firstOrNull { it.id == item.target_id }?.let { result.add(fromArticle(it)) }
                }
                // PDFs are matched by the literal "pdf", the same type fromPdf writes.
                item.type == "pdf" -> {
                    pdfs?.firstOrNull { it.id == item.target_id }?.let { result.add(fromPdf(it)) }
                }
                else -> result.add(
                    DisplayHighlight(
                        id = item.target_id ?: 0,
                        type = item.type,
                        title = item.title,
                        subTitle = item.lead_text,
                        imageUrl = item.image_url,
                        externalUrl = item.target_url,
                    )
                )
            }
        }
        return result
    }

    /**
     * The type is the playlist's mode when that mode is in playlistTypes, else the item's type; an
     * item of type podcast whose playlist is a livestream shows as livestream. An empty
     * name_display falls back to name.
     */
    private fun fromPlaylist(item: Highlight, playlist: PlayList, index: Int) = DisplayHighlight(
        id = playlist.id,
        indexInParentList = index,
        type = playlist.mode?.takeIf { it in playlistTypes } ?: item.type,
        title = playlist.name_display.ifEmpty { playlist.name },
        subTitle = playlist.subtitle,
        imageUrl = playlist.cover_image_url,
        externalUrl = playlist.playlist_url,
        genre = playlist.subtitle2,
        ogImageUrl = playlist.og_image_url,
        accessLevel = playlist.accessLevel,
        isSponsored = playlist.isSponsored,
        isPartOfAGroup = playlist.partOfAudioGroup,
        audioGroupIds = playlist.audioGroupIds,
    )

    /**
     * A null article id becomes 0 as the highlight's id, while articleId keeps the null.
     */
    private fun fromArticle(article: Article) = DisplayHighlight(
        id = article.id ?: 0,
        type = HighlightItemTypes.ARTICLE.type,
        title = article.title,
        subTitle = article.subtitle,
        imageUrl = article.image_url,
        externalUrl = article.external_link,
        articleId = article.id,
        accessLevel = article.accessLevel,
        htmlContent = article.htmlContent,
        content = article.content,
        contentType = article.contentType,
    )

    private fun fromPdf(pdf: PDF) = DisplayHighlight(
        id = pdf.id,
        type = "pdf",
        title = pdf.title,
        subTitle = pdf.subtitle,
        imageUrl = pdf.imageUrl,
        externalUrl = pdf.externalLink,
        accessLevel = pdf.accessLevel,
        contentType = pdf.contentType,
        publishedDate = pdf.publishedDate,
    )
}
