/*
 * Binds paged live-stream history rows through Paging's PagingDataAdapter, diffing on air time and
 * title. Its nested ViewHolder is also used by LivestreamAdapter, so these view ids must exist in
 * item_livestream_history for both lists. The timestamp text is converted from UTC to device-local
 * hours and minutes, or left as given when it does not parse.
 */
package com.talvafen.panther.sdk.feature.livestream.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The rows of the live-stream history: cover, title, artist and the time it was on air. */
class LivestreamHistoryAdapter(private val context: Context) :
    PagingDataAdapter<LivestreamHistoryItem, LivestreamHistoryAdapter.ViewHolder>(DIFF) {

    /**
     * Looks up the four views once per row, so binding only sets values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_live_stream)
        val title: TextView = view.findViewById(R.id.tv_title_live_stream)
        val subtitle: TextView = view.findViewById(R.id.tv_subtitle_live_stream)
        val timestamp: TextView = view.findViewById(R.id.tv_timestamp_live_stream)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_livestream_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem gives null for a position whose page is not loaded; that row keeps whatever it
        // showed before.
        val item = getItem(position) ?: return
        holder.title.text = item.currentTitle
        holder.subtitle.text = item.currentArtistName
        holder.timestamp.text = streamedAt(item.streamedTime)
        // Glide is bound to the constructor's context here, not to the row's view as in
        // LivestreamAdapter.
        Glide.with(context).load(item.coverImageUrl.ifEmpty { null })
            .placeholder(R.drawable.placeholder_live_stream).into(holder.cover)
    }

    /** The local time ("HH:mm") of an ISO UTC time; the text as given when it does not parse. */
    private fun streamedAt(utc: String): String = try {
        // The parser reads the text in UTC and parses only from the start, so a trailing fraction
        // or zone is ignored. For example, "14:05:30Z" is read as 14:05:30 UTC and shows as 16:05
        // on a UTC+2 device. Both formatters are built fresh on every call.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(parser.parse(utc)!!)
    } catch (e: Exception) {
        utc
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LivestreamHistoryItem>() {
            override fun areItemsTheSame(old: LivestreamHistoryItem, new: LivestreamHistoryItem) =
                old.streamedTime == new.streamedTime && old.currentTitle == new.currentTitle

            override fun areContentsTheSame(old: LivestreamHistoryItem, new: LivestreamHistoryItem) = old == new
        }
    }
}
