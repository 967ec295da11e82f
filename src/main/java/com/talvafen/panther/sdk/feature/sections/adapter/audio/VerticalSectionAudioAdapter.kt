/*
 * Shows a section's playable items as rows of one size for the whole adapter. audioType, as
 * mapSectionTypeToSectionAudioType returns it, picks the small or medium layout in
 * onCreateViewHolder. Both layouts feed the same SectionItemHolder, which binds title, subtitle,
 * cover, lock and tap. The items list is kept as given, without a copy.
 */
package com.talvafen.panther.sdk.feature.sections.adapter.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.SectionTypes
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.databinding.ItemMediumListAudioBinding
import com.talvafen.panther.sdk.databinding.ItemSmallListAudioBinding
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener
import com.talvafen.panther.sdk.feature.sections.adapter.SectionItemHolder

/** The rows of a list section of playable items (playlists, podcasts, livestreams), small or medium. */
class VerticalSectionAudioAdapter(
    private val listener: OnSectionItemClickListener?,
    private val items: List<DisplayHighlight>,
    private val timeLine: TimeLine?,
    private val audioType: Int,
) : RecyclerView.Adapter<SectionItemHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored: every row uses the size chosen at construction, and any value other
        // than MEDIUM gives small rows.
        return if (audioType == MEDIUM) {
            ItemMediumListAudioBinding.inflate(inflater, parent, false).run {
                SectionItemHolder(root, coverImage, txtTitle, txtSubtitle, lockIcon, premiumLockImageView, premiumUnlockImageView)
            }
        } else {
            ItemSmallListAudioBinding.inflate(inflater, parent, false).run {
                SectionItemHolder(root, coverImage, txtTitle, txtSubtitle, lockIcon, premiumLockImageView, premiumUnlockImageView)
            }
        }
    }

    override fun onBindViewHolder(holder: SectionItemHolder, position: Int) {
        val item = items[position]
        holder.bind(item, item.subTitle, listener)
    }

    companion object {
        /**
         * Example: the ordinal of LIST_SMALL_TYPE maps to SMALL (0), and every other ordinal maps
         * to MEDIUM (1), including one that is not a list type.
         */
        const val SMALL = 0
        const val MEDIUM = 1

        /** The row style of a list section type (a SectionTypes ordinal): small stays small, the rest medium. */
        fun mapSectionTypeToSectionAudioType(sectionType: Int): Int =
            if (sectionType == SectionTypes.LIST_SMALL_TYPE.ordinal) SMALL else MEDIUM
    }
}
