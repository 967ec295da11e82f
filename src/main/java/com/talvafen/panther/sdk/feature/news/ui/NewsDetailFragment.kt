/*
 * Loads and shows one news article: configureView either fetches the detail through the view model
 * or reuses a cached item with the same articleId, and onNewsDetailReceived routes the result. A
 * null result closes the screen, and a content-less item with an external link opens that link. A
 * video with a URL starts the live TV player, and anything else is bound and rendered from an HTML
 * URL.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.panther.sdk.feature.livetv.LiveTVPlayerActivity
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import timber.log.Timber

class NewsDetailFragment : BaseNewsFragment() {

    fun fetchNewsDetail() {
        newsViewModel.launchGetNewsDetail(articleId).observe(
            this,
            Observer(::onNewsDetailReceived)
        )
    }

    fun onNewsDetailReceived(newsDetail: NewsDetailResponseModel?) {
        hideLoader()
        // A null detail leaves the screen rather than showing an empty article.
        newsDetail ?: run {
            activity?.onBackPressed()
            return
        }
        val externalLink = newsDetail.externalLink
        // The link is followed only when there is no inline content; otherwise the video and bind
        // branches decide.
        if (newsDetail.content == null && externalLink != null) {
            openExternalLink(externalLink)
        } else if (isVideo() && newsDetail.videoUrl != null) {
            playVideo(newsDetail)
        } else {
            bindNewsDetail(newsDetail)
        }
    }

    fun bindNewsDetail(newsDetail: NewsDetailResponseModel?) {
        newsDetail?.let { fullItem ->
            articleId = fullItem.id ?: -1
            title = fullItem.title ?: ""
            imageUrl = fullItem.imageUrl ?: ""
            contentType = fullItem.contentType ?: ""
            content = fullItem.content ?: ""
            type = HighlightItemTypes.ARTICLE.type
            newsTag = fullItem.newsMainTag
            playable = fullItem.playable ?: false

            cachedArticleAnalyticsData = ArticleAnalyticsData(
                id = articleId,
                title = title,
                contentType = contentType,
                type = type,
                isPlayable = playable
            )
            trackArticleOpenEventIfReady()

            // Prefers the server-supplied HTML URL; otherwise the view model derives one from the
            // id.
            val url = fullItem.contentHtmlUrl ?: newsViewModel.getNewsContentUrl(articleId)
            Timber.e("mantaps $url")
            buildArticle(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun configureView() {
        super.configureView()
        // Defaults to true, so a missing bundle or key means a server fetch.
        if (arguments?.getBoolean("needsDetailFromServer", true) ?: true) {
            showLoader()
            fetchNewsDetail()
        } else {
            val newsDetails = newsViewModel.newsDetail
            // An empty cache also fetches, but without showing the loader.
            if (newsDetails.isEmpty()) {
                fetchNewsDetail()
            } else {
                newsDetails.forEach { fullItem ->
                    if (fullItem?.id == articleId) {
                        bindNewsDetail(fullItem)
                    }
                }
            }
        }
    }

    fun openExternalLink(externalLink: String) {
        BALLinkUtils.openExternalLink(requireActivity(), externalLink)
        requireActivity().onBackPressed()
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
    }

    override fun onDetach() {
        // Defaults to true and clears the activity's whole view model store.
        if (arguments?.getBoolean("clearViewModels", true) ?: true)
            requireActivity().viewModelStore.clear()

        super.onDetach()
    }

    fun playVideo(newsDetail: NewsDetailResponseModel?) {
        BALPlayerManager.getInstance().pantherPlayerService?.pause()
        var context = activity
        if (context != null) {
            // A missing id becomes 0 and a null title becomes the text "null".
            LiveTVPlayerActivity.startLiveTV(context, newsDetail?.videoUrl, newsDetail?.id ?: 0, newsDetail?.title.toString())
        }
        requireActivity().onBackPressed()
    }

}
