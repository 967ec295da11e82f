/*
 * Binds each playlist of a fixed list to a row with its name, cover and a frequency label, and
 * turns the row's two buttons into calls on the callbacks given at construction. The adapter never
 * changes the list or an item itself. To show a new frequency or a removal, the caller must change
 * its data and notify the adapter.
 */
package com.talvafen.panther.sdk.feature.mixer.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.R
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.databinding.ItemPlaylistInMixBinding
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

/**
 * The playlists of a mix: the frequency button steps low (1), default (2), high (3) and round
 * again, handing on the playlist and its next frequency; the close button removes the playlist.
 */
class PlaylistInMixAdapter(
    private val context: Context,
    private val items: List<PlaylistMixItem>,
    private val onFrequencyChanged: (PlaylistMixItem, Int) -> Unit,
    private val onRemove: (PlaylistMixItem) -> Unit
) : RecyclerView.Adapter<PlaylistInMixAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPlaylistInMixBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPlaylistInMixBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.playlistName.text = item.name
        holder.binding.frequencyButton.text = context.getString(
            when (item.frequency) {
                1 -> R.string.mixer_playlist_frequency_low
                3 -> R.string.mixer_playlist_frequency_high
                else -> R.string.mixer_playlist_frequency_default
            }
        )
        Glide.with(context).load(item.coverImage).into(holder.binding.coverImage)
        // The item is captured when the row is bound, so the next value comes from the frequency
        // of the last bind. 3 % 3 + 1 = 1 wraps high back to low. A value outside 1..3, such as 5,
        // gives 5 % 3 + 1 = 3, while its label shows the default.
        holder.binding.frequencyButton.setSafeOnClickListener { onFrequencyChanged(item, item.frequency % 3 + 1) }
        holder.binding.closeButton.setSafeOnClickListener { onRemove(item) }
    }
}
