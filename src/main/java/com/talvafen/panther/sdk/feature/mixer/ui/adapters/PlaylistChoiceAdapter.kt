/*
 * Playlists arrive page by page through PagingDataAdapter and are compared by id for identity and
 * by equality for content. The selection is kept apart from the pages, keyed by id, so it lasts
 * across loaded pages and refreshes. selectedItems returns a copy, and rows show the mark when
 * their id is in the map.
 */
package com.talvafen.panther.sdk.feature.mixer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.ItemAddPlaylistToNewMixBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

/**
 * The playlists to pick for a mix. A tap selects or deselects a playlist; the selection is kept by
 * playlist id (an entry given through [createSelectedMap] stays the same object), and each change
 * reports the new count.
 */
class PlaylistChoiceAdapter(
    private val context: Context,
    private val onSelectionCountChanged: (Int) -> Unit
) : PagingDataAdapter<PlaylistMixItem, PlaylistChoiceAdapter.ViewHolder>(DIFF) {

    /**
     * Keeps insertion order, so selectedItems lists playlists in the order they were picked, and a
     * playlist picked again after removal moves to the end.
     */
    private val selected = LinkedHashMap<Int, PlaylistMixItem>()

    val selectedItems: ArrayList<PlaylistMixItem>
        get() = ArrayList(selected.values)

    /**
     * Replaces the whole selection; with duplicate ids, the last item of that id wins. It does not
     * redraw rows that are already bound and does not report a count.
     */
    fun createSelectedMap(items: List<PlaylistMixItem>) {
        selected.clear()
        items.forEach { selected[it.id] = it }
    }

    class ViewHolder(val binding: ItemAddPlaylistToNewMixBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemAddPlaylistToNewMixBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * getItem returns null for a placeholder that has not loaded yet, and such a row is left
         * as it was.
         */
        val item = getItem(position) ?: return
        holder.binding.playlistName.text = item.name
        holder.binding.playlistSubtitle.text = item.subtitle.orEmpty()
        Glide.with(context).load(item.coverImage).into(holder.binding.coverImage)
        if (selected.containsKey(item.id)) holder.binding.checkMarkImg.visible() else holder.binding.checkMarkImg.gone()
        holder.binding.root.setSafeOnClickListener {
            // remove returns null when the id was not selected, and only then is the item added,
            // so each tap toggles. For example, with two playlists selected, tapping a third
            // reports 3 and tapping it again reports 2.
            if (selected.remove(item.id) == null) selected[item.id] = item
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelectionCountChanged(selected.size)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PlaylistMixItem>() {
            override fun areItemsTheSame(oldItem: PlaylistMixItem, newItem: PlaylistMixItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PlaylistMixItem, newItem: PlaylistMixItem) = oldItem == newItem
        }
    }
}
