/*
 * Keeps its own copy of the tracks, which updateList and removeAll replace or clear with a full
 * refresh. Each row binds title, cover and a broken-heart button. The heart starts the removal
 * through BALFavoritesUtils and passes the row position to the listener, while this adapter leaves
 * its own list unchanged.
 */
package com.talvafen.panther.sdk.feature.favorites.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.ItemSectionFavoritesBinding
import com.talvafen.panther.sdk.feature.favorites.BALFavoritesUtils

/**
 * The favourite tracks of a section: a tap opens the track, the heart removes it from the
 * favourites and tells the listener.
 */
class FavoritesSectionAdapter(
    items: List<TrackListItem>,
    private val listener: OnFavoriteItemListener
) : RecyclerView.Adapter<FavoritesSectionAdapter.ViewHolder>() {

    /**
     * Copying keeps clear and addAll from changing the list the caller passed in.
     */
    private val items = ArrayList(items)

    class ViewHolder(val binding: ItemSectionFavoritesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSectionFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val track = items[position]
        // Example: title "A" with artist "B" shows "A - B"; a null artist leaves just "A".
        holder.binding.favoriteTitle.text = listOfNotNull(track.title, track.artist).joinToString(" - ")
        holder.binding.favoriteBtn.setImageResource(R.drawable.ic_heart_broken)
        Glide.with(holder.itemView).load(track.cover_image_url).into(holder.binding.favoriteSongImg)
        holder.itemView.setOnClickListener { listener.onFavoriteClicked(track) }
        holder.binding.favoriteBtn.setOnClickListener {
            // Read at click time because earlier removals can shift rows; NO_POSITION means the
            // row is leaving, and the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            BALFavoritesUtils.removeFavorite(holder.itemView.context, track)
            // A null mode is passed as an empty string.
            listener.onFavoriteDeleted(track, at, track.mode ?: "")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: List<TrackListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAll() {
        items.clear()
        notifyDataSetChanged()
    }
}
