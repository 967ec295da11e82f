/*
 * Shows a section's readable items as rows of one size. newsType picks the small or medium news
 * layout, and both are bound through SectionItemHolder. submitList swaps the whole content and
 * redraws every row. The constructor's list is copied into a private ArrayList, so submitList
 * never changes the caller's list.
 */
package com.talvafen.panther.sdk.feature.sections.adapter.news

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.SectionTypes
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.databinding.ItemMediumListNewsBinding
import com.talvafen.panther.sdk.databinding.ItemSmallListNewsBinding
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener
import com.talvafen.panther.sdk.feature.sections.adapter.SectionItemHolder

/** The rows of a list section of articles and other readable items, small or medium. */
class NewsSectionAdapter(
    private val listener: OnSectionItemClickListener?,
    items: List<DisplayHighlight>,
    private val newsType: Int,
    private val timeLine: TimeLine?,
) : RecyclerView.Adapter<SectionItemHolder>() {

    private val items = ArrayList(items)

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<DisplayHighlight>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored; any newsType other than MEDIUM gives small rows.
        return if (newsType == MEDIUM) {
            ItemMediumListNewsBinding.inflate(inflater, parent, false).run {
                SectionItemHolder(root, coverImage, txtTitle, txtSubtitle, lockIcon, premiumLockImageView, premiumUnlockImageView)
            }
        } else {
            ItemSmallListNewsBinding.inflate(inflater, parent, false).run {
                SectionItemHolder(root, coverImage, txtTitle, txtSubtitle, lockIcon, premiumLockImageView, premiumUnlockImageView)
            }
        }
    }

    override fun onBindViewHolder(holder: SectionItemHolder, position: Int) {
        val item = items[position]
        // The genre is preferred as subtitle, and subTitle is used only when it is null. An empty
        // genre still wins and then hides the line.
        holder.bind(item, item.genre ?: item.subTitle, listener)
    }

    companion object {
        /**
         * Example: the ordinal of LIST_SMALL_TYPE maps to SMALL (0), and every other ordinal maps
         * to MEDIUM (1).
         */
        const val SMALL = 0
        const val MEDIUM = 1

        /** The row style of a list section type (a SectionTypes ordinal): small stays small, the rest medium. */
        fun mapSectionTypeToNewsSectionType(sectionType: Int): Int =
            if (sectionType == SectionTypes.LIST_SMALL_TYPE.ordinal) SMALL else MEDIUM
    }
}
