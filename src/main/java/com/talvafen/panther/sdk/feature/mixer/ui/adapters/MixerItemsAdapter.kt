/*
 * Each row shows the mix name, a subtitle listing its playlist names, and its cover, and a tap
 * reports the mix id. items is used as given, without diffing, so a new list needs a new adapter
 * or a notify call.
 */
package com.talvafen.panther.sdk.feature.mixer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.ItemMixerBinding
import com.talvafen.panther.sdk.feature.mixer.model.MixItem

/** The user's mixes; a tap hands on the mix's id. */
class MixerItemsAdapter(
    private val context: Context,
    private val items: List<MixItem>,
    private val onMixClicked: (Int) -> Unit
) : RecyclerView.Adapter<MixerItemsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMixerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMixerBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mix = items[position]
        holder.binding.mixerName.text = mix.name
        // For example, playlists named A and B give the subtitle "A, B", and a mix without
        // playlists gives an empty subtitle.
        holder.binding.txtSubtitle.text = mix.items.joinToString(", ") { it.name }
        Glide.with(context).load(mix.coverImage).into(holder.binding.mixerCover)
        holder.binding.root.setSafeOnClickListener { onMixClicked(mix.id) }
    }
}
