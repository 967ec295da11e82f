/*
 * Shows live-stream history items through ListAdapter with a DiffUtil callback, reusing
 * LivestreamHistoryAdapter's ViewHolder and row layout. Every row invokes the single onClick
 * passed to the constructor. Air times arrive as ISO text with an offset and are shown as
 * device-local hours and minutes.
 */
package com.talvafen.panther.sdk.feature.livestream.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The last tracks of the live stream on its screen; a tap on any of them opens the full history. */
class LivestreamAdapter(private val onClick: () -> Unit) :
    ListAdapter<LivestreamHistoryItem, LivestreamHistoryAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LivestreamHistoryAdapter.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_livestream_history, parent, false)
    )

    override fun onBindViewHolder(holder: LivestreamHistoryAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.currentTitle
        holder.subtitle.text = item.currentArtistName
        // For example, 14:05 at offset +00:00 shows as 16:05 on a device in UTC+2.
        holder.timestamp.text = localTime(item.streamedTime)
        // An empty URL becomes null, so Glide loads nothing and the placeholder drawable stays in
        // the image.
        Glide.with(holder.cover).load(item.coverImageUrl.ifEmpty { null })
            .placeholder(R.drawable.placeholder_live_stream).into(holder.cover)
        holder.itemView.setOnClickListener { onClick() }
    }

    /**
     * Any parse or format failure is caught by runCatching, and the raw text is shown unchanged.
     */
    private fun localTime(iso: String): String = runCatching {
        OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm"))
    }.getOrDefault(iso)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LivestreamHistoryItem>() {
            // Air time plus title identify a row; areContentsTheSame then decides through equals
            // whether that row must be rebound.
            override fun areItemsTheSame(old: LivestreamHistoryItem, new: LivestreamHistoryItem) =
                old.streamedTime == new.streamedTime && old.currentTitle == new.currentTitle

            override fun areContentsTheSame(old: LivestreamHistoryItem, new: LivestreamHistoryItem) = old == new
        }
    }
}
