/*
 * Builds Branch short links for tracks, albums and articles and hands a share message containing
 * the link to the Android share sheet. The two share overloads record a bal.share.tap analytics
 * event and then call shareDeepLink. That call builds a BranchUniversalObject whose custom
 * metadata carries the ids under the constant keys at the end of the object, then asks Branch for
 * a short URL. The URL arrives in an asynchronous callback, which fills a localized template with
 * names and the app name, appends the URL and starts the chooser. If Branch reports an error or
 * returns no URL, nothing is shown.
 */
package com.talvafen.panther.sdk.commons.utils

import android.content.Context
import android.content.Intent
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.analytics.entities.buildType
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

/**
 * Utility class for easy deeplink sharing
 */
object BranchShareUtils {

    /**
     * Share a track with others
     */
    fun share(context: Context, item: TrackListItem, station_id: Int?) {
        // The album name becomes the description, and the artist is passed as imprint, which fills
        // {artist} in playlist-mode track messages.
        val mTitle = item.title
        val mName = item.albumName
        val mImageUrl = item.cover_image_url
        val mMode = item.mode
        val mImprint = item.artist
        trackShareTap(item, item.albumId, item.albumName, item.mode)
        // station_id goes into the playlist id slot, so the link carries both the track id and the
        // station id; a null station id is written as "0".
        shareDeepLink(
            context, mTitle, mName, mImageUrl, item.id, station_id,
            mMode, mImprint
        )
    }

    /**
     * Share an album with others
     */
    fun share(context: Context, album: Album) {

        // Album shares use the subtitle as the header and og_image_url as the image, while
        // analytics receives album.name rather than name_display.
        val mTitle = album.subtitle
        val mName = album.name_display
        val mImageUrl = album.og_image_url
        val albumId = album.id
        val mMode = album.mode
        trackShareTap(null, album.id, album.name, album.mode)
        // trackId is null here, which selects the whole-list template (playlist, podcast, mix or
        // livestream) instead of the track or episode one.
        shareDeepLink(
            context, mTitle, mName, mImageUrl, null, albumId,
            mMode, null
        )
    }

    /**
     * Share with deeplink
     */
    fun shareDeepLink(
        context: Context,
        mHeader: String?,
        mName: String?,
        mImageUrl: String?,
        trackId: Int?,
        playlistId: Int?,
        mode: String?,
        imprint: String? = null
    ) {

        // Missing ids are written as the string "0", so the metadata always holds both keys. A
        // null header or image becomes an empty string.
        val branchUniversalObject = BranchUniversalObject()
            .setTitle(mHeader ?: "")
            .setContentDescription(mName)
            .setContentImageUrl(mImageUrl ?: "")
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata(DEEP_LINK_METADATA_TRACK, trackId?.toString() ?: "0")
                    .addCustomMetadata(DEEP_LINK_METADATA_PLAYLIST, playlistId?.toString() ?: "0")
            )
        val linkProperties: LinkProperties = LinkProperties()
        // The callback runs once Branch answers, so this method returns before any share sheet
        // appears.
        branchUniversalObject?.generateShortUrl(context, linkProperties) { url, error ->
            onContentLinkReady(
                context,
                mode,
                trackId,
                mHeader,
                imprint,
                mName,
                url,
                error
            )
        }
    }

    /**
     * apiUrl only switches the message to the video template; the link is built the same way in
     * both cases.
     */
    fun shareArticle(context: Context, articleId: Int, articleTitle: String, mImageUrl: String?, apiUrl: Boolean = false) {

        val branchUniversalObject = BranchUniversalObject()
            .setTitle(articleTitle)
            .setContentDescription(articleTitle)
            .setContentImageUrl(mImageUrl ?: "")
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata(DEEP_LINK_METADATA_ARTICLE, articleId.toString())
            )
        val linkProperties: LinkProperties = LinkProperties()
        branchUniversalObject?.generateShortUrl(context, linkProperties) { url, error ->
            onArticleLinkReady(
                context,
                apiUrl,
                articleTitle,
                url,
                error,
            )
        }
    }

    /**
     * Link has been created. Add the deeplink url to the share message
     */
    private fun onArticleLinkReady(
        context: Context,
        isApiUrl: Boolean,
        mHeader: String,
        url: String?,
        error: BranchError?

    ) {
        // On a Branch error or an empty URL, the share is dropped without any message.
        if (error == null && !url.isNullOrEmpty()) {
            val _css = BALDeviceUtils.appName(context)
            var share_text = ""
            // For example, with the share_video template, {video} becomes the title and {appName}
            // the device app name; the URL is then appended after a space and a newline.
            if(isApiUrl){
                share_text = context.getString(R.string.share_video)
                share_text = share_text.replace("{video}",mHeader)
                share_text = share_text.replace("{appName}",_css)
            }else {
                share_text = context.getString(R.string.shareArticle)
                share_text = share_text.replace("{article}", mHeader)
                share_text = share_text.replace("{appName}", _css)
            }
            share_text += " \n$url"
            shareText(context, share_text)
        }
    }

    /**
     * Link has been created. Add the deeplink url to the share message
     */
    private fun onContentLinkReady(
        context: Context,
        mode: String?,
        trackId: Int?,
        mHeader: String?,
        imprint: String?,
        mName: String?,
        url: String?,
        error: BranchError?
    ) {
        if (error == null && !url.isNullOrEmpty()) {
            val _css = BALDeviceUtils.appName(context)
            var share_text = ""
            // The mode picks the template family, and trackId picks a single track or episode
            // versus the whole list. A mode matching none of the four types leaves share_text
            // empty.
            if(mode== HighlightItemTypes.PLAYLIST.type) {
                if (trackId != null) {
                    share_text = context.getString(R.string.shareTrack);
                    share_text = share_text.replace(
                        "{track}",
                        mHeader.toString()
                    )
                    // The artist falls back to the list name when no imprint was given.
                    share_text =
                        share_text.replace("{artist}", (imprint ?: mName).toString())
                    share_text = share_text.replace("{appName}", _css)
                } else {
                    share_text = context.getString(R.string.sharePlaylist);
                    share_text =
                        share_text.replace("{playlist}", mName.toString())
                    share_text = share_text.replace("{appName}", _css)
                }
            }else if(mode==HighlightItemTypes.PODCAST.type) {
                if (trackId != null) {
                    share_text = context.getString(R.string.sharePodcastEpisode);
                    share_text = share_text.replace(
                        "{track}",
                        mHeader.toString()
                    )
                    share_text =
                        share_text.replace("{playlist}", mName.toString())
                    share_text = share_text.replace("{appName}", _css)
                } else {
                    share_text = context.getString(R.string.sharePodcast);
                    share_text =
                        share_text.replace("{playlist}", mName.toString())
                    share_text = share_text.replace("{appName}", _css)
                }
            }else if(mode==HighlightItemTypes.DJMIX.type) {
                if (trackId != null) {
                    share_text = context.getString(R.string.shareDjMixesEpisode);
                    share_text = share_text.replace(
                        "{track}",
                        mHeader.toString()
                    )
                    share_text = share_text.replace("{playlist}", mName.toString())
                    share_text = share_text.replace("{appName}", _css)
                } else {
                    share_text = context.getString(R.string.shareDjMixes);
                    share_text =
                        share_text.replace("{playlist}", mName.toString())
                    share_text = share_text.replace("{appName}", _css)
                }
            }else if(mode==HighlightItemTypes.LIVESTREAM.type) {
                if (trackId != null) {
                    share_text = context.getString(R.string.shareLivestreamTrack);
                    share_text = share_text.replace(
                        "{track}",
                        mHeader.toString()
                    )
                    // Unlike playlist mode, livestream track messages fill {artist} from mName,
                    // not imprint.
                    share_text = share_text.replace("{artist}", mName.toString())
                    share_text = share_text.replace("{appName}", _css)
                } else {
                    share_text = context.getString(R.string.shareLivestream);
                    share_text =
                        share_text.replace("{playlist}", mName.toString())
                    share_text = share_text.replace("{appName}", _css)
                }
            }
            // Appended in every branch, so a mode with no template still shares the bare link.
            share_text += " \n$url"
            shareText(context, share_text)
        }
    }


    /**
     * Wraps a plain-text ACTION_SEND in a chooser titled with R.string.share and starts it from
     * the given context.
     */
    fun shareText(context: Context, text: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(sendIntent, context.resources.getString(R.string.share)))
    }

    /**
     * The track model is built only when a track item is passed, so album shares send it as null.
     * The track type comes from the item's jingle through buildType.
     */
    fun trackShareTap(item: TrackListItem? = null, albumId: Int, albumName: String?, listType: String?){
        val playlist = AnalyticsPlaylistModel(albumId,albumName,listType)
        var trackItem: AnalyticsTrackModel? = null
        item?.let {
            trackItem = AnalyticsTrackModel().apply {
                id = it.id
                label = it.title
                type = it.jingle.buildType()
            }
        }
        val data = AnalyticsGenericModel(
            playlist,
            trackItem
        )
        BALAnalytics.getInstance().track("bal.share.tap", data)

    }
    /**
     * Custom metadata keys on the Branch object. Each id is stored as a string, and a missing
     * track or playlist id is stored as "0".
     */
    const val DEEP_LINK_METADATA_ARTICLE = "article_id"
    const val DEEP_LINK_METADATA_PLAYLIST = "playlist_id"
    const val DEEP_LINK_METADATA_TRACK = "track_id"
}
