/*
 * Turns share requests for tracks, playlists, articles, videos, PDFs and livestream history into a
 * system share sheet. Each public share entry point first logs a "bal.share.tap" analytics event
 * and then asks DeeplinkManager for a link built from a DeeplinkData. The result callback passes
 * the link, which may be null, to a text builder that fills a localized template and appends the
 * link. A null link or an error callback ends in the same "something went wrong" toast instead of
 * a share sheet.
 */
package com.talvafen.panther.sdk.commons.utils

import android.content.Context
import android.widget.Toast
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.analytics.entities.AnalyticsArticleModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPDFModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.analytics.entities.buildType
import com.talvafen.panther.sdk.feature.deeplink.DeeplinkData
import com.talvafen.panther.sdk.feature.deeplink.DeeplinkManager

object DeeplinkShareUtils {

    const val DEEP_LINK_METADATA_TRACK = "track_id"
    const val DEEP_LINK_METADATA_PLAYLIST = "playlist_id"
    const val DEEP_LINK_METADATA_ARTICLE = "article_id"
    const val DEEP_LINK_METADATA_PDF = "pdf_id"
    const val DEEP_LINK_METADATA_ACCESS_LEVEL = "access_level"

    // Deepling Action
    const val ACTION_OPEN_HISTORY = "open_history"
    const val DEEPLINK_ACTION_HANDLED = "action_none"


    fun onLivestreamHistoryFailed(context: Context) {
        showErrorToast(context)
    }

    fun onPdfShareFailed(context: Context) {
        showErrorToast(context)
    }

    fun onShareLinkFailed(context: Context) {
        showErrorToast(context)
    }

    /**
     * Every failure path in this object ends here, so all of them show the same short toast with
     * the generic error string.
     */
    private fun showErrorToast(context: Context) {
        Toast.makeText(context, context.getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * A null link stops here with the error toast, so no chooser ever opens without a link. The
     * mode picks the template family, and a non-null trackId picks the single-item template over
     * the whole-collection one. An unknown or null mode gives empty text, so only the separator
     * and the link are shared.
     */
    fun buildMediaShareText(context: Context, mode: String?, trackId: Int?, title: String?, synopsisArtist: String?, playlistTitle: String?, link: String?) {
        if (link == null) {
            showErrorToast(context)
            return
        }

        val appName = BALDeviceUtils.appName(context)
        val shareText = when (mode) {
            HighlightItemTypes.PLAYLIST.type -> {
                if (trackId != null) {
                    // The artist slot falls back to the playlist title, so a track without
                    // synopsisArtist reads as being by its playlist.
                    context.getString(R.string.shareTrack).replace("{track}", "$title")
                        .replace("{artist}", "${synopsisArtist ?: playlistTitle}").replace("{appName}", appName)
                } else {
                    context.getString(R.string.sharePlaylist).replace("{playlist}", "$playlistTitle")
                        .replace("{appName}", appName)
                }
            }
            HighlightItemTypes.PODCAST.type -> {
                if (trackId != null) {
                    context.getString(R.string.sharePodcastEpisode).replace("{track}", "$title")
                        .replace("{playlist}", "$playlistTitle").replace("{appName}", appName)
                } else {
                    context.getString(R.string.sharePodcast).replace("{playlist}", "$playlistTitle")
                        .replace("{appName}", appName)
                }
            }
            HighlightItemTypes.DJMIX.type -> {
                if (trackId != null) {
                    context.getString(R.string.shareDjMixesEpisode).replace("{track}", "$title")
                        .replace("{playlist}", "$playlistTitle").replace("{appName}", appName)
                } else {
                    context.getString(R.string.shareDjMixes).replace("{playlist}", "$playlistTitle")
                        .replace("{appName}", appName)
                }
            }
            HighlightItemTypes.LIVESTREAM.type -> {
                if (trackId != null) {
                    // Livestream tracks put the playlist title in the artist slot; synopsisArtist
                    // is not used in this branch.
                    context.getString(R.string.shareLivestreamTrack).replace("{track}", "$title")
                        .replace("{artist}", "$playlistTitle").replace("{appName}", appName)
                } else {
                    context.getString(R.string.shareLivestream).replace("{playlist}", "$playlistTitle")
                        .replace("{appName}", appName)
                }
            }
            else -> {
                ""
            }
        }

        // The template text and the link are joined by a space and a newline, so the link always
        // sits on its own line.
        sendShareIntent(context, shareText + " \n" + link)
    }

    fun shareArticleLink(context: Context, articleTitle: String, link: String?) {

        if (link == null) {
            showErrorToast(context)
            return
        }
        val appName = BALDeviceUtils.appName(context)
        val shareText = context.getString(R.string.shareArticle).replace("{article}", articleTitle)
            .replace("{appName}", appName)
        sendShareIntent(context, shareText + " \n" + link)
    }


    private fun onMediaShareFailed(context: Context) {
        showErrorToast(context)
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser titled with the share string. No new-task flag
     * is added, so the context passed in should be an Activity.
     */
    private fun sendShareIntent(context: Context, text: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(android.content.Intent.EXTRA_TEXT, text)
        context.startActivity(android.content.Intent.createChooser(intent, context.resources.getString(R.string.share)))
    }

    fun shareLivestreamHistoryLink(context: Context, playlistTitle: String, link: String?) {

        if (link == null) {
            showErrorToast(context)
            return
        }

        // Unlike the other share texts, this template gets no {appName} replacement.
        val shareText =
            context.getString(R.string.shareLivestreamHistory).replace("{playlist}", playlistTitle)
        sendShareIntent(context, shareText + " \n" + link)
    }

// Share article or video
    fun shareVideoOrArticle(context: Context, isVideo: Boolean, title: String, link: String?) {
        if (link == null) {
            showErrorToast(context)
            return
        }

        val appName = BALDeviceUtils.appName(context)
        val shareText = if (isVideo) {
            context.getString(R.string.share_video).replace("{video}", title)
                .replace("{appName}", appName)
        } else {
            context.getString(R.string.shareArticle).replace("{article}", title)
                .replace("{appName}", appName)
        }

        sendShareIntent(context, shareText + " \n" + link)
    }
// Share playlist
    fun share(context: Context, album: Album) {
        // An album share sends no trackId, so buildMediaShareText always picks the playlist-level
        // template for the album's mode.
        trackPlaylistShare(pId = album.id, pName = album.name, pMode = album.mode)
        shareMediaItem(context, album.subtitle, album.name_display, null, album.id, album.mode)
    }

    //Share playlist item(single)
    fun share(context: Context, item: TrackListItem, parentPlaylistId: Int?) {
        // Analytics records the track's own album, while the link below uses parentPlaylistId. The
        // two ids can differ when a track is shared from another playlist.
        trackPlaylistShare(item, pId = item.albumId, pName = item.albumName, pMode = item.mode)
        shareMediaItem(context, item.title, item.albumName, item.id, parentPlaylistId, item.mode, item.artist)
    }

    /**
     * The analytics event is already sent before this runs, so a tap is logged even when link
     * generation later fails.
     */
    private fun shareMediaItem(context: Context, title: String?, playlistTitle: String?, trackId: Int?, playlistId: Int?, mode: String?, synopsisArtist: String? = null) {

        // Livestream links never carry a track id, but the original trackId still goes to
        // buildMediaShareText. For example, mode LIVESTREAM with trackId 42 builds a link from
        // playlistId alone and still uses the shareLivestreamTrack text.
        val shareTrackId = if (mode == HighlightItemTypes.LIVESTREAM.type) null else trackId

        DeeplinkManager.generateShareLink(DeeplinkData(trackId = shareTrackId, playlistId = playlistId), onResult = { link ->
            buildMediaShareText(context, mode, trackId, title, synopsisArtist, playlistTitle, link)
        }, onError = {
            onMediaShareFailed(context)
        })
    }

    //Share artilce or video
    fun shareArticle(
        context: Context,
        articleId: Int,
        articleTitle: String,
        contentType: String,
        isVideo: Boolean = false
    ) {
        // The tap is tracked with contentType before the link request; isVideo only affects the
        // template chosen later.
        trackArticleShare(articleId, articleTitle, contentType)

        DeeplinkManager.generateShareLink(
            DeeplinkData(
                articleId = articleId
            ), onResult = { link ->
                shareVideoOrArticle(context, isVideo, articleTitle, link)
            }, onError = {
                onShareLinkFailed(context)
            })
    }

    //Share live stream history
    fun shareLivestreamHistory(context: Context, playlistId: Int, albumName: String) {
        trackLivestreamHistoryShare()

        // The open_history action is added to the link data so the resulting deeplink can point at
        // the stream's history, not just the playlist.
        DeeplinkManager.generateShareLink(
            DeeplinkData(
                playlistId = playlistId, action = ACTION_OPEN_HISTORY
            ), onResult = { link ->
                shareLivestreamHistoryLink(context, albumName, link)
            }, onError = {
                onLivestreamHistoryFailed(context)
            })
    }

    /**
     * PDFs get their own deeplink id but reuse the article share template, with the PDF title in
     * the {article} slot.
     */
    fun sharePDF(context: Context, pdfId: Int, articleTitle: String) {

        trackPdfShare(pdfId, articleTitle)

        DeeplinkManager.generateShareLink(
            DeeplinkData(
                pdfId = pdfId
            ), onResult = { link ->
                shareArticleLink(context, articleTitle, link)
            }, onError = {
                onPdfShareFailed(context)
            })
    }

    private fun trackArticleShare(id: Int, title: String, type: String) {
        BALAnalytics.instance.track(
            "bal.share.tap",
            AnalyticsGenericModel(
                article = AnalyticsArticleModel(
                    id,
                    title,
                    contentType = type
                )
            )
        )
    }

    private fun trackPdfShare(id: Int, title: String) {
        BALAnalytics.instance.track(
            "bal.share.tap",
            AnalyticsGenericModel(
                pdf = AnalyticsPDFModel(id, title)
            )
        )
    }

    /**
     * The track payload is built only when a TrackListItem is given, so album shares report a
     * playlist with no track.
     */
    private fun trackPlaylistShare(item: TrackListItem? = null, pId: Int, pName: String?, pMode: String?) {
        BALAnalytics.instance.track(
            "bal.share.tap", AnalyticsGenericModel(
                playlist = AnalyticsPlaylistModel(pId, pName, pMode),
                track = item?.let { track ->
                    AnalyticsTrackModel().apply {
                        id = track.id
                        label = track.title
                        type = track.jingle.buildType()
                    }
                }
            )
        )
    }

    private fun trackLivestreamHistoryShare() {
        // This event carries only the action, with no playlist id or name.
        BALAnalytics.instance.track(
            "bal.share.tap", AnalyticsGenericModel(
                action = ACTION_OPEN_HISTORY
            )
        )
    }
}
