/*
 * Binds each mix to a row with its name and its cover, which Glide loads from coverImage, and
 * makes a tap report the mix id. itemList is read directly, so a change to that list shows only
 * after the owner notifies the adapter.
 */
package com.talvafen.panther.sdk.feature.mixer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.ItemMixInPlaylistBinding
import com.talvafen.panther.sdk.feature.mixer.model.MixItem

/** The mixes that hold the playlist on screen; a tap hands on the mix's id. */
class MixerInPlaylistItemsAdapter(
    private val context: Context,
    private val itemList: MutableList<MixItem>,
    private val onMixClicked: (Int) -> Unit
) : RecyclerView.Adapter<MixerInPlaylistItemsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMixInPlaylistBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMixInPlaylistBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mix = itemList[position]
        holder.binding.mixerName.text = mix.name
        Glide.with(context).load(mix.coverImage).into(holder.binding.mixCoverImage)
        // The listener is set again on every bind, so a recycled row reports the id of the mix it
        // now shows.
        holder.binding.root.setSafeOnClickListener { onMixClicked(mix.id) }
    }
}
