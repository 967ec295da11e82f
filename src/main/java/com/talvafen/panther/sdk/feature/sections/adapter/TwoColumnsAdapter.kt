/*
 * Fills the tiles of a section's two-column full list. setItems replaces the items and redraws all
 * tiles. onBindViewHolder binds each tile through SectionItemHolder, then for news rewrites the
 * subtitle with category and age, and finally marks the tile available or offline. The order
 * matters: both later steps change views that bind has just set, namely the subtitle text and the
 * tap handler.
 */
package com.talvafen.panther.sdk.feature.sections.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.offlineElement
import com.talvafen.panther.sdk.databinding.ItemHighlightBinding
import com.talvafen.panther.sdk.feature.sections.DisplayHighlightUtils
import com.talvafen.panther.sdk.feature.sections.OnSectionItemClickListener
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager

/**
 * The tiles of the "see all" grid of a section. News tiles ([isNews]) show category and age under
 * the title, the others their subtitle. Offline ([hasInternet] false), only what is stored on the
 * device can be opened; the other tiles are shown as unavailable.
 */
class TwoColumnsAdapter(
    private val listener: OnSectionItemClickListener?,
    private val context: Context,
    private val isNews: Boolean,
    private val timeLine: TimeLine?,
    private val hasInternet: Boolean,
) : RecyclerView.Adapter<TwoColumnsAdapter.TileHolder>() {

    class TileHolder(val binding: ItemHighlightBinding) : SectionItemHolder(
        binding.root, binding.coverImage, binding.txtTitle, binding.txtSubtitle,
        binding.lockIcon, binding.premiumLockImageView, binding.premiumUnlockImageView,
    )

    private val items = ArrayList<DisplayHighlight>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: ArrayList<DisplayHighlight>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TileHolder(ItemHighlightBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val item = items[position]
        holder.bind(item, item.subTitle, listener)
        if (isNews) {
            // txtSubtitle is the same view bind filled from subTitle, so for news this replaces
            // that text, and hides the line when category and age are both missing.
            DisplayHighlightUtils.showCategoryAndDate(item.genre, item.publishedDate, holder.binding.txtSubtitle, context)
        }
        // Example: with no connection, a tile whose album is stored offline stays enabled, while
        // any other tile is marked offline.
        if (hasInternet || BALExoDownloadManager.instance(context).isAlbumInOfflineMode(item.id)) {
            // Enabling again is needed because a recycled holder may have been marked offline for
            // a previous item.
            holder.itemView.enableElement()
        } else {
            holder.itemView.offlineElement()
            // Removes the handler bind set, so an unavailable tile ignores taps.
            holder.itemView.setOnClickListener(null)
        }
    }
}
