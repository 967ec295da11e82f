/*
 * Binds hero items to thumbnail cards that show a title and a centre-cropped image. It keeps one
 * selected index, and that card gets a stroke. The slider calls setSelectedPosition as its pages
 * turn. Only the old and new rows are rebound, and onBindViewHolder draws the stroke from
 * selectedPosition. A tap reports the holder's current position back to the caller.
 */
package com.talvafen.panther.sdk.feature.sections.ui.hero

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.timeline.HeroItem
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.HeroThumbnailItemBinding
import com.bumptech.glide.Glide

/**
 * The thumbnail strip under the hero slider. The thumbnail of the page shown is outlined; a tap
 * hands on the position so the slider can turn to it.
 */
class HeroThumbnailAdapter(
    private val items: List<HeroItem>,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<HeroThumbnailAdapter.ThumbnailHolder>() {

    class ThumbnailHolder(val binding: HeroThumbnailItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        // An unchanged position rebinds nothing. Moving from 2 to 5 rebinds only rows 2 and 5.
        if (position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder =
        ThumbnailHolder(HeroThumbnailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.thumbnailTitleTextView.text = item.title.orEmpty()
        Glide.with(binding.thumbnailImageView)
            .load(item.imageLandscapeUrl?.takeIf { it.isNotBlank() } ?: item.imageUrl ?: item.imageSquareUrl)
            .centerCrop()
            .into(binding.thumbnailImageView)
        // The stroke is set to 0 explicitly because a recycled holder keeps the width from its
        // previous bind.
        binding.thumbnailCard.strokeWidth = if (position == selectedPosition) {
            binding.thumbnailCard.resources.getDimensionPixelSize(R.dimen.hero_thumbnail_selected_stroke_width)
        } else {
            0
        }
        binding.thumbnailCard.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos)
        }
    }
}
