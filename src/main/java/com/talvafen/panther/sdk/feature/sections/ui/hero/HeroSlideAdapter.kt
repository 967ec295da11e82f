/*
 * Binds each hero item to a page that is a single ImageView and loads its picture through Glide
 * with a shimmer placeholder. A click reports the holder's current adapter position, not the one
 * it was bound with, so the caller indexes the same list it passed in.
 */
package com.talvafen.panther.sdk.feature.sections.ui.hero

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.pojo.response.timeline.HeroItem
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.panther.sdk.R
import com.bumptech.glide.Glide

/** The pages of the hero slider: one full-size image per item; a tap hands on the page position. */
class HeroSlideAdapter(
    private val items: List<HeroItem>,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<HeroSlideAdapter.SlideHolder>() {

    class SlideHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount() = items.size

    /**
     * The hero_slide_item layout's root must itself be an ImageView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder =
        SlideHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hero_slide_item, parent, false) as ImageView
        )

    override fun onBindViewHolder(holder: SlideHolder, position: Int) {
        val item = items[position]
        // The pager is square, so the square image comes first; the landscape one is the last resort.
        val url = item.imageSquareUrl?.takeIf { it.isNotBlank() }
            ?: item.imageUrl?.takeIf { it.isNotBlank() }
            ?: item.imageLandscapeUrl
        Glide.with(holder.imageView).load(url)
            .shimmerPlaceHolder(holder.imageView.context)
            .into(holder.imageView)
        holder.imageView.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, because
            // the holder may have moved. NO_POSITION means the holder is being removed or the
            // adapter has pending changes, so the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos)
        }
    }
}
