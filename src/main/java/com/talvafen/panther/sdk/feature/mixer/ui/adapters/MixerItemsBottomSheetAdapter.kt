/*
 * Each row shows a mix's name, its playlist names and its cover. albumId is the playlist being
 * added, and each mix is checked against it with containsItem. That single check decides both the
 * check mark and whether the row takes taps, so the two always agree.
 */
package com.talvafen.panther.sdk.feature.mixer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.ItemMixerBottomSheetBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.mixer.model.MixItem

/**
 * The mixes offered in the add-to-mix sheet: a mix that already holds the playlist shows the check
 * mark and takes no tap; a tap on another adds the playlist to it (mix id and name handed on).
 */
class MixerItemsBottomSheetAdapter(
    private val context: Context,
    private val albumId: Int,
    private val items: List<MixItem>,
    private val onMixClicked: (Int, String) -> Unit
) : RecyclerView.Adapter<MixerItemsBottomSheetAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMixerBottomSheetBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMixerBottomSheetBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mix = items[position]
        holder.binding.mixerName.text = mix.name
        holder.binding.txtSubtitle.text = mix.items.joinToString(", ") { it.name }
        Glide.with(context).load(mix.coverImage).into(holder.binding.mixerCover)
        // Matching uses playlist ids only. With albumId 12, for example, any mix whose items
        // include id 12 gets the mark and no click.
        if (mix.containsItem(albumId)) {
            holder.binding.checkMarkImg.visible()
            // Rows are recycled, so both branches reset the mark and the listener. Without that, a
            // row that earlier showed a clickable mix would keep its old tap, and a row that
            // earlier showed a marked mix would keep its mark.
            holder.binding.root.setOnClickListener(null)
        } else {
            holder.binding.checkMarkImg.gone()
            holder.binding.root.setSafeOnClickListener { onMixClicked(mix.id, mix.name) }
        }
    }
}
