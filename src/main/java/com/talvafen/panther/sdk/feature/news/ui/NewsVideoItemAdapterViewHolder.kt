/*
 * Binds one news video entry to a list row. When the entry carries an ad item, the row hides the
 * regular container and fills an embedded web view through NewsUtils.setupWebView. Otherwise it
 * shows the container and hides the web views. In both cases it then sets the cover image, title,
 * category-and-date line, duration badge, lock views and sponsor marker. Each bind sets container,
 * web view, duration and lock icon visibility in both branches, so a recycled holder keeps no
 * state from its previous item.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.annotation.SuppressLint
import com.talvafen.commons.extensions.shimmerCoverImage
import com.talvafen.commons.extensions.visible
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import com.talvafen.panther.sdk.databinding.ItemVideoBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.mixer.model.Tags
import com.talvafen.panther.sdk.feature.sections.DisplayHighlightUtils
import com.talvafen.panther.sdk.feature.sections.SponsorTagUtils
import com.talvafen.panther.sdk.feature.sections.adapter.BaseSectionViewHolder
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.bumptech.glide.Glide
import org.joda.time.Duration

class NewsVideoItemAdapterViewHolder(
    val binding: ItemVideoBinding,
    val userType: String?
) : BaseSectionViewHolder(binding.root) {
    fun bind(news: NewsItemResponse) {

        if (news.adsItem != null) {

            binding.container.gone()

            binding.webViewHolderId.visible()
            binding.webViewHtmlEmbeddingId.visible()

            NewsUtils.setupWebView(
                itemView.context,
                news,
                binding.webViewHtmlEmbeddingId,
                EmbeddingManager.EmbeddingType.VIDEO
            )

        } else {
            binding.container.visible()
            binding.webViewHolderId.gone()
            binding.webViewHtmlEmbeddingId.gone()

        }


        Glide.with(itemView)
            .load(news.imageUrl)
            .shimmerCoverImage(itemView.context)
            .into(binding.imgNews)


        binding.txtTitle.text = news.title
        // Tag names are joined with a bullet separator, so tags "Sport" and "Live" become "Sport •
        // Live". A null tag list gives a null category, and an empty list gives an empty string.
        val category: String? =
            news.tags?.joinToString(" \u2022 ") { tag: Tags -> tag.name.toString() }

        val publishDate = news.publishedDate

        DisplayHighlightUtils.showCategoryAndDate(
            category,
            publishDate,
            binding.txtDate,
            itemView.context
        )


        if (news.videoDuration != null) {
            binding.videoDuration.visible()
            binding.videoDuration.text = formatDuration(news.videoDuration!!.toLong())
        } else binding.videoDuration.gone()

        // The lock icon is shown only when the item's access level is not unlocked for this
        // holder's userType.
        if (!UserTypeUtils.isItemUnlocked(userType, news.accessLevel))
            binding.lockIcon.visible()
        else binding.lockIcon.gone()

        setupLock(
            binding.lockIcon,
            binding.premiumLockImageView,
            binding.premiumUnlockImageView,
            news.accessLevel,itemView.rootView,
            Payload.VideoPayload(
                news = news.mapNewsItemToPayload(),
                false,
                false
            )
        )

        //AD score label
        val score10 = UserTypeUtils.isItemUnlocked(userType, news.accessLevel) && news.isSponsored
        // The flag is true only for sponsored items that are also unlocked for this user type.
        SponsorTagUtils.setupSponsorTag(binding.tvMarkerAds, score10)


    }


    @SuppressLint("DefaultLocale")
    fun formatDuration(duration: Long): String {
        // The input is taken as seconds and converted to milliseconds for the Joda Duration.
        val duration = Duration(duration * 1000)  // Duration in milliseconds
        val hours = duration.standardHours
        // For 3725 seconds, hours is 1, minutes is 62 - 60 = 2 and seconds is 3725 - 3720 = 5,
        // which formats as "01:02:05". Hours are not capped at 99.
        val minutes = duration.standardMinutes - hours * 60
        val seconds = duration.standardSeconds - duration.standardMinutes * 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }


}
