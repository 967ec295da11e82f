/*
 * Lists livestream history items with a diffing ListAdapter that matches rows by id and compares
 * them by equality. Each row is bound through the shared SectionItemHolder without a listener, and
 * taps are reported to onClick by position.
 */
package com.talvafen.panther.sdk.feature.sections.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.panther.sdk.databinding.ItemSmallListAudioBinding

/** The tracks played on a livestream, newest first; a tap calls [onClick] with the row's position. */
class LivestreamHistorySectionAdapter(
    private val onClick: (Int) -> Unit,
) : ListAdapter<DisplayHighlight, SectionItemHolder>(object : DiffUtil.ItemCallback<DisplayHighlight>() {
    override fun areItemsTheSame(oldItem: DisplayHighlight, newItem: DisplayHighlight) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: DisplayHighlight, newItem: DisplayHighlight) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionItemHolder =
        ItemSmallListAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            SectionItemHolder(root, coverImage, txtTitle, txtSubtitle, lockIcon, premiumLockImageView, premiumUnlockImageView)
        }

    override fun onBindViewHolder(holder: SectionItemHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, item.subTitle, null)
        // The position is read at tap time, so it matches the current list after items move. bind
        // set its own handler on the same view, and this one replaces it.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
