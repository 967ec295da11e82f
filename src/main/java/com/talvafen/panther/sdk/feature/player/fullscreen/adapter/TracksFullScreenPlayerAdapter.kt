/*
 * Feeds the full-screen player's pager with track covers, which Glide loads from each track's
 * cover URL. The song list and the circular flag are set from outside, and getSong maps any pager
 * position back to a track.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.R

/**
 * The covers of the tracks in the full-screen player's pager. In circular mode the list repeats
 * without end (the position is taken modulo the track count). A tap on a cover that belongs to an
 * article calls [onArticleClicked] with the article id.
 */
class TracksFullScreenPlayerAdapter(
    private val context: Context,
    private var songs: MutableList<TrackListItem>,
    private val onArticleClicked: (Int) -> Unit
) : RecyclerView.Adapter<TracksFullScreenPlayerAdapter.ViewHolder>() {

    private var circular = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The root of the item layout is cast to ImageView, so creating a holder throws if the
         * root is any other view.
         */
        val cover: ImageView = view as ImageView
    }

    /**
     * Neither setter notifies the adapter, so the pager shows the change only after the caller
     * notifies it.
     */
    fun setSongs(tracks: List<TrackListItem>) {
        songs = tracks.toMutableList()
    }

    fun setCircular(circular: Boolean) {
        this.circular = circular
    }

    /**
     * Modulo turns a circular position into an index: 3 songs at position 7 give index 1.
     */
    fun getSong(position: Int): TrackListItem? =
        if (songs.isEmpty()) null else songs[position % songs.size]

    /**
     * An empty list gives 0 items, even in circular mode.
     */
    override fun getItemCount(): Int = if (circular && songs.isNotEmpty()) Int.MAX_VALUE else songs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_full_screen_player_track, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val track = getSong(position) ?: return
        Glide.with(context).load(track.cover_image_url).into(holder.cover)
        holder.cover.setOnClickListener { track.article?.let(onArticleClicked) }
    }
}
