/*
 * Shows recently played items in small audio rows. setItems replaces the whole list and redraws
 * every row. Each row is bound through SectionItemHolder, which sets title, cover and lock and
 * routes the tap to listener.
 */
package com.talvafen.panther.sdk.feature.sections.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.TimeLine
import com.talvafen.panther.sdk.databinding.ItemSmallListAudioBinding
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener

/** The rows of the recently played section; offline, a tap still opens what is stored on the device. */
class RecentlyPlayedAdapter(
    private val timeLine: TimeLine,
    private val listener: OnSectionItemClickListener?,
    private val isDeviceConnected: Boolean,
) : RecyclerView.Adapter<SectionItemHolder>() {

    private val items = ArrayList<DisplayHighlight>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<DisplayHighlight>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionItemHolder =
        ItemSmallListAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            SectionItemHolder(root, coverImage, txtTitle, txtSubtitle, lockIcon, premiumLockImageView, premiumUnlockImageView)
        }

    override fun onBindViewHolder(holder: SectionItemHolder, position: Int) {
        val item = items[position]
        holder.bind(item, item.subTitle, listener)
    }
}
