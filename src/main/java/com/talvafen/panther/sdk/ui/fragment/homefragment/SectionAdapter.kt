/*
 * Turns a section's type into a view type through its position in TYPES, and creation maps that
 * number back to the type to build the matching view. Social and footer rows are inflated layouts
 * that this adapter fills itself. Every other row is a BALSectionsView that binds itself from the
 * activity, timeline, connection state and the shared click listener. updateAdapter swaps all of
 * this data at once and redraws every row, so holders never see a half-updated adapter.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.DisplaySocial
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.api.pojo.response.timeline.SectionTypes
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.databinding.HeaderSocialLayoutBinding
import com.talvafen.panther.sdk.databinding.ItemSocialBinding
import com.talvafen.panther.sdk.databinding.LayoutFooterAppLogoBinding
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener
import com.talvafen.panther.sdk.feature.sections.ui.GoogleAdSectionView
import com.talvafen.panther.sdk.feature.sections.ui.HtmlEmbeddingSectionView
import com.talvafen.panther.sdk.feature.sections.ui.NewSuperHighlightSectionView
import com.talvafen.panther.sdk.feature.sections.ui.QuestionSectionView
import com.talvafen.panther.sdk.feature.sections.ui.RecentlySectionView
import com.talvafen.panther.sdk.feature.sections.ui.SuperHighlightSectionView
import com.talvafen.panther.sdk.feature.sections.ui.UnifiedAdSectionView
import com.talvafen.panther.sdk.feature.sections.ui.VerticalListSectionView
import com.talvafen.panther.sdk.feature.sections.ui.hero.HeroHeaderSectionView
import com.talvafen.panther.sdk.feature.sections.ui.hero.HeroSliderSectionView
import com.talvafen.panther.sdk.helpers.HighlightClickHelper

/**
 * The sections of a screen, one section view per row, chosen by the section's type. A section of a
 * type that no view shows is left out of the list.
 */
class SectionAdapter(
    private val activity: FragmentActivity,
    private val context: Context,
    sections: List<Section>,
    private var timeLine: TimeLine,
    private var socialMenus: List<DisplaySocial>?,
    private var sponsorImage: Int?,
    private var sponsorUrl: String?,
    private var isDeviceConnected: Boolean,
) : RecyclerView.Adapter<SectionAdapter.SectionHolder>() {

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The constructor and updateAdapter use the same filter; an unlisted type would give view type
     * -1 from indexOf, and TYPES[-1] would throw in onCreateViewHolder.
     */
    private val sections = ArrayList<Section>(sections.filter { it.type in TYPES })

    /** Taps on section items open the item through the highlight navigation. */
    private val itemClickListener = object : OnSectionItemClickListener {
        override fun onItemClick(item: DisplayHighlight) {
            // The listener reads the timeLine property at tap time, so after updateAdapter taps
            // use the new timeline without a new listener.
            HighlightClickHelper.onHighlightClick(item = item, activity = activity, timeLine = timeLine)
        }
    }

    override fun getItemCount(): Int = sections.size

    /**
     * For example "hero-slider" is at index 3 and becomes view type 3; the SectionTypes entries
     * follow the 14 fixed names, starting at 14.
     */
    override fun getItemViewType(position: Int): Int = TYPES.indexOf(sections[position].type)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        // viewType is always an index produced by getItemViewType, so this lookup gets back the
        // section's type string.
        val view: View = when (val type = TYPES[viewType]) {
            HEADER -> View(context).apply {
                // Room for the screens filter row that floats above the list.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(com.talvafen.commons.R.dimen.balMarginLarge) * 3,
                )
            }
            SUPER_HIGHLIGHT -> NewSuperHighlightSectionView(context)
            HIGHLIGHT -> SuperHighlightSectionView(context)
            HERO_SLIDER -> HeroSliderSectionView(context)
            HERO_HEADER -> HeroHeaderSectionView(context)
            RECENTLY_PLAYED -> RecentlySectionView(context)
            HTML_EMBEDDING -> HtmlEmbeddingSectionView(context)
            REVIVE_AD, LEADERBOARD_AD, NATIVE_AD -> UnifiedAdSectionView(context)
            GOOGLE_AD -> GoogleAdSectionView(context)
            QUESTION -> QuestionSectionView(context)
            SOCIAL -> HeaderSocialLayoutBinding.inflate(LayoutInflater.from(context), parent, false).root
            FOOTER_LOGO -> LayoutFooterAppLogoBinding.inflate(LayoutInflater.from(context), parent, false).root
            else -> VerticalListSectionView(context).apply {
                sectionType = SectionTypes.fromType(type)?.ordinal ?: SectionTypes.LIST_SMALL_TYPE.ordinal
            }
        }
        // Views built in code start without layout params and get full width with wrap-content
        // height. A BALSectionsView always gets these, replacing its own. The header spacer keeps
        // its fixed height, and inflated rows keep the params that inflate gave them from the
        // parent.
        if (view.layoutParams == null || view is BALSectionsView) {
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT,
            )
        }
        return SectionHolder(view)
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        when (sections[position].type) {
            // Social and footer rows are not BALSectionsView, so they are bound here and return
            // before the cast below.
            SOCIAL -> return bindSocial(HeaderSocialLayoutBinding.bind(holder.itemView))
            FOOTER_LOGO -> return LayoutFooterAppLogoBinding.bind(holder.itemView).imgLogo.setImageResource(BALPlayer.logoImage)
        }
        // The header spacer is a plain View, so the safe cast fails and nothing is bound.
        val view = holder.itemView as? BALSectionsView ?: return
        view.bind(activity, sections[position], timeLine, isDeviceConnected, itemClickListener)
        // Only the recently-played type is switched to list form, titled with the section title or
        // an empty string when it has none.
        if (view is RecentlySectionView && sections[position].type == RECENTLY_PLAYED) {
            view.forceList(sections[position].title ?: "")
        }
    }

    /** The app's social channels, one icon each; a tap opens the channel's link. */
    private fun bindSocial(binding: HeaderSocialLayoutBinding) {
        // A null socialMenus gives an empty icon row rather than a crash.
        val socials = socialMenus.orEmpty()
        // A new inner adapter is set on every bind, so a recycled social row always shows the
        // current socialMenus.
        binding.rvChildSocial.adapter = object : RecyclerView.Adapter<SectionHolder>() {
            override fun getItemCount() = socials.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                SectionHolder(ItemSocialBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
            override fun onBindViewHolder(holder: SectionHolder, position: Int) {
                val social = socials[position]
                (holder.itemView as ImageView).setImageResource(social.iconRes)
                holder.itemView.setOnClickListener { BALLinkUtils.openExternalLink(activity, social.link) }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearAdapter() {
        // Only the rows are cleared; timeline, social and connection values stay until the next
        // updateAdapter.
        sections.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(
        sections: List<Section>,
        timeLine: TimeLine,
        socialMenus: List<DisplaySocial>?,
        sponsorImage: Int?,
        sponsorUrl: String?,
        isDeviceConnected: Boolean,
    ) {
        this.sections.clear()
        // Uses the same type filter as the constructor, so getItemViewType never sees an unlisted
        // type.
        this.sections.addAll(sections.filter { it.type in TYPES })
        this.timeLine = timeLine
        this.socialMenus = socialMenus
        this.sponsorImage = sponsorImage
        this.sponsorUrl = sponsorUrl
        this.isDeviceConnected = isDeviceConnected
        // A full redraw rebinds every row, so visible sections pick up the new timeline and
        // connection state.
        notifyDataSetChanged()
    }

    companion object {
        const val HEADER = "header"
        const val SUPER_HIGHLIGHT = "super-highlight"
        const val HIGHLIGHT = "highlight"
        const val HERO_SLIDER = "hero-slider"
        const val HERO_HEADER = "hero-header"
        const val RECENTLY_PLAYED = "recently-played"
        const val HTML_EMBEDDING = "html-embedding"
        const val QUESTION = "question"
        const val SOCIAL = "social-media"
        const val FOOTER_LOGO = "footer_app_logo"
        const val REVIVE_AD = "revive-ad"
        const val LEADERBOARD_AD = "leaderboard-ad"
        const val NATIVE_AD = "native-ad"
        const val GOOGLE_AD = "google-ad"

        /** The section types shown, each by its own view; the list types share the vertical list. */
        val TYPES: List<String> = listOf(
            HEADER, SUPER_HIGHLIGHT, HIGHLIGHT, HERO_SLIDER, HERO_HEADER, RECENTLY_PLAYED, HTML_EMBEDDING, QUESTION, SOCIAL, FOOTER_LOGO,
            REVIVE_AD, LEADERBOARD_AD, NATIVE_AD, GOOGLE_AD,
        ) + SectionTypes.values().map { it.type }
    }
}
