/*
 * Binds one regular news row from an ItemNewsBinding. An ad item gets an embedded web view, and
 * any other item gets the normal layout with a Glide image, title, tag and date line, lock and
 * sponsor tag. setupAdContent runs first on every bind and toggles visibility both ways, so a
 * recycled holder that switches between ad and news items shows only the matching part. Payload
 * choice and the sponsor condition follow the same rules as the header holder.
 */
package com.talvafen.panther.sdk.feature.news.ui

import com.talvafen.commons.extensions.roundSmallCover
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.extensions.visible
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import com.talvafen.panther.sdk.databinding.ItemNewsBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.sections.DisplayHighlightUtils
import com.talvafen.panther.sdk.feature.sections.SponsorTagUtils
import com.talvafen.panther.sdk.feature.sections.adapter.BaseSectionViewHolder
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.bumptech.glide.Glide

class NewsItemAdapterViewHolder(
    val binding: ItemNewsBinding,
    val isPDFFragment: Boolean = false,
    val userType: String?
) : BaseSectionViewHolder(binding.root) {

    /**
     * The normal layout is still filled for ad items; it just stays hidden behind the web view.
     */
    fun bind(news: NewsItemResponse) {
        setupAdContent(news)
        Glide.with(itemView)
            .load(news.imageUrl)
            .shimmerPlaceHolder(itemView.context)
            .roundSmallCover()
            .into(binding.newsItem.imgNews)
        binding.newsItem.txtTitle.text = news.title
        val tags = news.tags?.joinToString(" \u2022 ") { tag -> tag.name.toString() }
        DisplayHighlightUtils.showCategoryAndDate(
            tags,
            news.publishedDate,
            binding.newsItem.txtDate,
            itemView.context
        )
        setupLock(
            binding.newsItem.lockIcon,
            binding.newsItem.premiumLockImageView,
            binding.newsItem.premiumUnlockImageView,
            news.accessLevel,
            itemView.rootView,
            getLockItemPayload(news)
        )
        // Shown only when the item is unlocked for userType and marked sponsored.
        SponsorTagUtils.setupSponsorTag(
            binding.newsItem.tvMarkerAds,
            UserTypeUtils.isItemUnlocked(
                userType,
                news.accessLevel
            ) && news.isSponsored
        )
    }

    fun getLockItemPayload(news: NewsItemResponse): Payload {
        return if (isPDFFragment) {
            // A null id becomes 0 in the PDF payload.
            Payload.ArticleIdPayload(news.id?.toInt() ?: 0, Payload.ArticleType.PDF)
        } else {
            Payload.VideoPayload(news.mapNewsItemToPayload(), false, false)
        }
    }

    // Ad items are shown in the embedded web view instead of the regular news layout
    private fun setupAdContent(response: NewsItemResponse) {
        // Both branches set all three views, since holders are reused and must undo the previous
        // item's choice.
        if (response.adsItem != null) {
            binding.newsItem.container.gone()
            binding.webViewHolderId.visible()
            binding.webViewHtmlEmbeddingId.visible()
            NewsUtils.setupWebView(
                itemView.context,
                response,
                binding.webViewHtmlEmbeddingId,
                EmbeddingManager.EmbeddingType.NEWS
            )
        } else {
            binding.newsItem.container.visible()
            binding.webViewHolderId.gone()
            binding.webViewHtmlEmbeddingId.gone()
        }
    }
}
