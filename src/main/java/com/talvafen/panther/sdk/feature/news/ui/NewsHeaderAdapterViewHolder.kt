/*
 * Binds one news item into the header row of a news list: the cover image loaded with Glide, the
 * title, a tag and date line, and the lock and sponsor markers. The constructor flags fix the
 * layout variant for the holder's whole life. containsNewsTagsCategory pushes the image below a
 * tags bar. isVideoFragment adds a background, bottom padding and a formatted video duration, and
 * isPDFFragment picks the payload handed to setupLock. userType is checked against each item's
 * accessLevel to decide the sponsor tag.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvafen.panther.sdk.R
import com.talvafen.commons.extensions.crossFade
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.extensions.visible
import com.talvafen.commons.ui.widget.BALLockView
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.sections.DisplayHighlightUtils
import com.talvafen.panther.sdk.feature.sections.SponsorTagUtils
import com.talvafen.panther.sdk.feature.sections.adapter.BaseSectionViewHolder
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.bumptech.glide.Glide
import org.joda.time.Duration

@SuppressLint("SetTextI18n")
class NewsHeaderAdapterViewHolder(
    val view: View,
    val containsNewsTagsCategory: Boolean,
    val isVideoFragment: Boolean,
    val isPDFFragment: Boolean = false,
    val userType: String?
) : BaseSectionViewHolder(view) {
    /**
     * Each view is looked up once when the holder is created and reused on every bind; since these
     * types are non-null, a layout missing any of these ids fails at construction.
     */
    private val newsImage: ImageView = view.findViewById(R.id.imgNews)
    private val newsImageHolder: View = view.findViewById(R.id.imgNewsHolder)
    private val titleText: TextView = view.findViewById(R.id.txtTitle)
    private val dateText: TextView = view.findViewById(R.id.txtDate)
    private val videoIcon: ImageView = view.findViewById(R.id.videoIcon)
    private val lockIcon: BALLockView = view.findViewById(R.id.lockIcon)
    private val videoDuration: TextView = view.findViewById(R.id.videoDuration)
    private val premiumLockView: View = view.findViewById(R.id.premiumLockImageView)
    private val premiumUnlockView: View = view.findViewById(R.id.premiumUnlockImageView)
    private val adsMarkerText: TextView = view.findViewById(R.id.tv_marker_ads)

    /**
     * A null response returns without touching any view. Otherwise the steps run in order: image,
     * title, tags and date, tags-bar layout, video duration, lock, then sponsor tag.
     */
    fun bind(response: NewsItemResponse?) {
        response?.let {
            if (isVideoFragment) {
                Glide.with(view)
                    .load(it.imageUrl)
                    .crossFade()
                    .shimmerPlaceHolder(itemView.context, 0.9F, 0.8F)
                    .memoryTreatment()
                    .into(newsImage)
            } else {
                Glide.with(view)
                    .load(it.imageUrl)
                    .crossFade()
                    .shimmerPlaceHolder(itemView.context, 0.9F, 0.8F)
                    .memoryTreatment()
                    .into(newsImage)
            }
            titleText.text = response.title
            // Tag names are joined with a bullet, e.g. Sport and Local give "Sport • Local"; with
            // no tag list the value stays null and is passed on as null.
            val tags = response.tags?.joinToString(" \u2022 ") { tag -> tag.name.toString() }
            DisplayHighlightUtils.showCategoryAndDate(
                tags,
                response.publishedDate,
                dateText,
                itemView.context
            )
            if (containsNewsTagsCategory) {
                if (isVideoFragment) {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            view.context,
                            com.talvafen.commons.R.color.balBgSecondary
                        )
                    )
                    val paddingInDp = 16
                    val scale = view.context.resources.displayMetrics.density
                    // 16 dp becomes pixels through the screen density, e.g. density 2.0 gives 32
                    // px, and toInt drops any fraction; only the bottom padding changes.
                    val paddingInPx = (paddingInDp * scale).toInt()
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        paddingInPx
                    )
                }
                val layoutParams = newsImageHolder.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginTop =
                        view.context.resources.getDimension(R.dimen.news_categories_tags_bar_height)
                            .toInt()
                    // The top margin equals the tags bar height so the image starts below the bar,
                    // while the other margins are set to zero. requestLayout is needed because
                    // editing the params object in place does not trigger a new layout.
                    layoutParams.setMargins(0, marginTop, 0, 0)
                    newsImageHolder.requestLayout()
                }
            }
            if (isVideoFragment) {
                if (UserTypeUtils.isItemUnlocked(
                        userType,
                        response.accessLevel
                    )
                ) {
                    videoIcon.gone()
                } else {
                    videoIcon.gone()
                }
                videoDuration.let { videoDurationView ->
                    response.videoDuration?.let {
                        videoDurationView.visible()
                        // The duration is taken as seconds and turned into milliseconds for the
                        // Joda Duration. Minutes and seconds are remainders after whole hours and
                        // minutes, e.g. 3725 s gives standardMinutes 62, so m = 2 and s = 3725 -
                        // 3720 = 5, shown as "01:02:05".
                        val videoDurationDuration = Duration(it.toLong() * 1000)
                        val h = videoDurationDuration.standardHours
                        val m = videoDurationDuration.standardMinutes - h * 60
                        val s = videoDurationDuration.standardSeconds - videoDurationDuration.standardMinutes * 60
                        val text = String.format("%02d:%02d:%02d", h, m, s)
                        videoDurationView.text = text
                    } ?: videoDurationView.gone()
                }
            } else {
                videoIcon.gone()
            }
            setupLock(
                lockIcon,
                premiumLockView,
                premiumUnlockView,
                response.accessLevel,
                itemView.rootView,
                getLockItemPayload(response)
            )
            // The sponsor tag is requested only when the item is unlocked for this user type and
            // flagged as sponsored.
            SponsorTagUtils.setupSponsorTag(
                adsMarkerText,
                UserTypeUtils.isItemUnlocked(userType, response.accessLevel) && response.isSponsored
            )
        }
    }

    /**
     * PDF lists identify the item by its numeric id, falling back to 0 when the id is null. Other
     * lists wrap the item mapped by mapNewsItemToPayload in a VideoPayload.
     */
    fun getLockItemPayload(news: NewsItemResponse): Payload {
        return if (isPDFFragment) {
            Payload.ArticleIdPayload(news.id?.toInt() ?: 0, Payload.ArticleType.PDF)
        } else {
            Payload.VideoPayload(news.mapNewsItemToPayload(), false, false)
        }
    }
}
