/*
 * Shows paged search results through a PagingDataAdapter. Each row binds name, subtitle and cover,
 * and a tap hands the row's item to onItemClick. DIFF matches rows by id and compares them by full
 * equality. A changed name or cover under the same id therefore rebinds the row in place instead
 * of replacing it.
 */
package com.talvafen.panther.sdk.feature.search.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.ItemSearchBinding
import com.talvafen.panther.sdk.feature.search.model.SearchItem

/** The search results, one row per playlist; a tap opens it. */
internal class SearchAdapter(private val onItemClick: (SearchItem) -> Unit) :
    PagingDataAdapter<SearchItem, SearchAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A null item is a placeholder that is not loaded yet; the row is left as it is.
         */
        val item = getItem(position) ?: return
        holder.binding.playlistName.text = item.name
        /**
         * A missing subtitle sets empty text, so a recycled row does not keep the previous
         * subtitle.
         */
        holder.binding.playlistSubtitle.text = item.subtitle.orEmpty()
        Glide.with(holder.binding.coverImage).load(item.coverImage).into(holder.binding.coverImage)
        holder.binding.root.setSafeOnClickListener { onItemClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SearchItem>() {
            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem) = oldItem == newItem
        }
    }
}
