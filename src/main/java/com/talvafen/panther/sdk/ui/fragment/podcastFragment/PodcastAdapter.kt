/*
 * Feeds a RecyclerView for one podcast's episode list, combining a header row, a sections row and
 * episode rows in a single list. The constructor reverses the given tracks and inserts blank
 * TrackListItem placeholders for the header and sections rows, so every row, placeholder or
 * episode, is addressed by its index in tracks. Play and pause taps update selectedPosition and
 * BALPodcastManager's current episode, refresh the affected rows and hand the work to
 * OnTrackItemClickListener. Each row's BALDownloadView reports download start, finish and removal
 * back to the adapter, which records offline data and analytics events, while isConnected decides
 * whether rows without a downloaded track are drawn as offline.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.renderscript.RenderScript
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.offlineElement
import com.talvafen.commons.extensions.playlistCover
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.ui.widget.BALToolbarView
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.commons.utils.BlurUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.commons.ui.widget.BALDownloadView
import com.talvafen.panther.sdk.commons.ui.widget.BALSponsorContainer
import com.talvafen.panther.sdk.commons.utils.DateUtils
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.commons.utils.DurationFormat
import com.talvafen.panther.sdk.databinding.ItemPodcastBinding
import com.talvafen.panther.sdk.databinding.ItemPodcastFooterBinding
import com.talvafen.panther.sdk.databinding.ItemPodcastHeaderBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.toReadableText
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.feature.sections.ui.SectionsContainerView
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.bumptech.glide.Glide

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * timeLine, detailResponse and podcast feed only the header row, the sections row and the offline
 * save; the sections row is set up only when all three are given.
 */
open class PodcastAdapter(
    val activity: FragmentActivity,
    val timeLine: TimeLine? = null,
    val detailResponse: DetailResponse? = null,
    val podcast: Album? = null,
    tracks: ArrayList<TrackListItem>,
    val trackClickListener: OnTrackItemClickListener,
    var isConnected: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row type ids returned by getItemViewType; onCreateViewHolder builds a PodcastHolder for any
     * type other than header and footer, including adsViewType.
     */
    var headerViewType = 0
    private val itemViewType = 1
    private val footerViewType = 2
    private val adsViewType = 4


    /**
     * Replaced in init by a reversed copy that also holds the placeholders, so indexes here are
     * adapter positions.
     */
    var tracks: ArrayList<TrackListItem> = tracks
    /**
     * Adapter position of the episode shown as selected, or null when there is none;
     * onPlayPauseClick compares each tapped position against it.
     */
    var selectedPosition: Int? = null
    private val podcastManager by lazy { BALPodcastManager.instance }
    private val miniPlayerManager by lazy { BALMiniPlayerManager.getInstance() }


    init {
        // Reversed copy, so the caller's list is left untouched and the last given track becomes
        // the first episode row.
        this.tracks = ArrayList(tracks.asReversed())

        if (showPodcastHeader()) {
            // Header placeholder: an empty TrackListItem with no id, which onBindViewHolder never
            // binds as an episode.
            this.tracks.add(0, TrackListItem())
        }
        if (showSectionsFooter()) {
            // The sections placeholder goes at index 1 when showSectionsPodcastOnTop is set, else
            // at the end; e.g. tracks A,B,C become H,C,B,A,F, or H,F,C,B,A when on top.
            this.tracks.add(if(BALPlayer.showSectionsPodcastOnTop) 1 else this.tracks.count(), TrackListItem())
        }

        // -1 means no current episode; the match is by episode id, so a playing episode that is
        // not in this list leaves selectedPosition null.
        if (podcastManager.currentPlayingEpisode != -1) {
            val item = this.tracks.firstOrNull { it.id == podcastManager.currentPlayingEpisode }
            item?.let {
                selectedPosition = this.tracks.indexOf(item)
            }
        }

    }


    override fun getItemCount(): Int {
        // Only when the header is shown without a sections row does the count drop one below
        // tracks.size; in every other case it equals tracks.size.
        return if (showSectionsFooter() || !showPodcastHeader()) {
            tracks.size
        } else {
            tracks.size - 1
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Mirrors the insertion index used in init: the last index normally, 1 when the sections
        // row is on top. In the earlier example, H,C,B,A,F puts the footer at 4.
        val footerPosition = if (!BALPlayer.showSectionsPodcastOnTop) tracks.size - 1 else 1;

        if (position == 0 && showPodcastHeader()) {
            return headerViewType
        } else if (position == footerPosition) {
            return footerViewType
        }  else if (tracks[position].isAds) {
            return adsViewType;
        } else {
            return itemViewType
        }
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    fun notifyPausePlayEvent(playingId: Int, pausedId: Int) {
        val playing = tracks.firstOrNull {
            it.id == playingId
        }
        val paused = tracks.firstOrNull {
            it.id == pausedId
        }
        playing?.let {
            val index = tracks.indexOf(it)
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
        paused?.let {
            val index = tracks.indexOf(it)
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    fun offlineModeOnOff(offline: Boolean) {
        this.isConnected = offline
        notifyDataChanged()
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(myHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = tracks[position]
        // Header and footer holders fill themselves once in their init blocks, and placeholders
        // have a null id, so only real episode rows are bound here.
        if (myHolder.itemViewType == itemViewType && item.id != null) {
            val holder = myHolder as PodcastHolder
            // The click keeps the position captured at bind time, which onPlayPauseClick compares
            // with selectedPosition.
            holder.binding.playPauseContainer.setOnClickListener {
                onPlayPauseClick(position, item, it)
            }
            Glide.with(myHolder.itemView.context)
                .load(item.cover_image_url)
                .shimmerPlaceHolder(myHolder.itemView.context)
                .playlistCover()
                .into(holder.binding.coverImage)

            val currentPlayingEpisode = podcastManager.currentPlayingEpisode
            // Pause icon and accent title only for the current episode while the mini player is
            // playing; any other case shows the play icon, so both the old and new rows must be
            // refreshed when playback state changes, as notifyPausePlayEvent does.
            if (item.id == null || currentPlayingEpisode != item.id || !miniPlayerManager.isPlaying()) {
                holder.binding.podcastPlay.setImageResource(R.drawable.ic_podcast_play)
                holder.binding.titleTV.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.balTextColor
                    )
                )
            } else {
                holder.binding.podcastPlay.setImageResource(R.drawable.ic_podcast_pause)
                holder.binding.titleTV.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.balAccent
                    )
                )
            }


            holder.binding.titleTV.text = item.title
            holder.binding.subTitleTV.text = item.description?.toReadableText()
            if (!item.description.isNullOrEmpty())
                holder.binding.subTitleTV.visible()
            else
                holder.binding.subTitleTV.gone()

            // Download callbacks send an analytics event on start, save offline data on finish and
            // delete it on removal; a stop does nothing here.
            holder.binding.downloadProgressView.setTrack(item,
                object : BALDownloadView.OnDownloadViewListener {
                    override fun onDownloadStarted() {
                        trackDownloadEvent(item, false)
                    }
                    override fun onDownloadFinished() {
                        saveOfflinePodcast(item)
                    }
                    override fun onDownloadStopped() {
                    }
                    override fun onDownloadRemoved() {
                        removeOfflinePodcast(item)
                    }
                })
            holder.binding.downloadProgressView.updateUIStatus()
            // Prefix is the locale-formatted release date followed by a bullet separator, or
            // nothing when release_date is null.
            val date = item.release_date?.let { it ->
                "${DateUtils.formatDateByUserLocale(it, "yyyy-MM-dd")} • "
            } ?: ""
            // Shows remaining time rather than total: e.g. a duration of 600000 ms with progress
            // 150000 ms formats 450000 ms, that is 7.5 minutes.
            var duration = DurationFormat().format(
                item.duration.toDuration(DurationUnit.MILLISECONDS) - item.progress.toDuration(DurationUnit.MILLISECONDS)
            )
            // A partly played episode shows a progress bar scaled in milliseconds plus the "left"
            // suffix; invisible rather than gone keeps the bar's space in the row layout.
            if (item.progress > 0) {
                holder.binding.progressRadio.max = item.duration.toInt()
                holder.binding.progressRadio.progress = item.progress.toInt()
                holder.binding.progressRadio.visible()
                duration = "$duration ${activity.getString(com.talvafen.commons.R.string.left)}"
            } else {
                holder.binding.progressRadio.invisible()
            }
            holder.binding.headerTV.text = date + duration
            holder.binding.detailsHolder.setOnClickListener {
                onDetailsClick(item, it)
            }
            // Offline, a row stays enabled only if BALExoDownloadManager has the track; item.id is
            // non-null here because of the check at the top of this method.
            if (isConnected) {
                myHolder.itemView.enableElement()
            } else {
                if (BALExoDownloadManager.instance(activity).hasTrackDownloaded(item.id!!)) {
                    myHolder.itemView.enableElement()
                } else {
                    myHolder.itemView.offlineElement()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header and footer types get their own bindings; every other type, ads included, uses the
        // episode layout.
        return when (viewType) {
            headerViewType -> {
                val binding = ItemPodcastHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PodcastHeaderHolder(binding)
            }
            footerViewType -> {
                val binding = ItemPodcastFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PodcastFooterHolder(binding)
            }
            else -> {
                val binding = ItemPodcastBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PodcastHolder(binding)
            }
        }
    }

    fun replace(playableItem: TrackListItem) {
        // Swaps in the new object at the same index: add shifts the old entry to index + 1, which
        // is then removed. The id must already be in tracks, since with -1 the add throws
        // IndexOutOfBoundsException.
        val index = tracks.indexOfFirst { it.id == playableItem.id }
        tracks.add(index, playableItem)
        tracks.removeAt(index + 1)
        notifyItemChanged(index)
        trackClickListener.onFileRemoved(playableItem)
    }

    fun tryOpenId(id: Int) {
        // Ids of zero or below are ignored, and an id not found in tracks does nothing.
        if (id > 0) {
            val item = tracks.firstOrNull {
                it.id == id
            }
            item?.let {
                trackClickListener.onTrackDetailsClick(it)
            }
        }
    }

    /**
     * Called from init during construction, so an override runs before the subclass's own
     * properties are initialized and must not depend on them.
     */
    open fun showPodcastHeader(): Boolean {
        return true
    }

    open fun showSectionsFooter(): Boolean {
        return true
    }

    private fun onPlayPauseClick(position: Int, item: TrackListItem, view: View) {
        // A tap on another row makes it the selected, current episode and starts it through
        // onTrackItemClick; a second tap on the selected row toggles playback through onPausePlay
        // instead.
        if (selectedPosition == null || selectedPosition != position) {
            val prevPos = selectedPosition
            selectedPosition = position
            item.id?.let { id ->
                podcastManager.currentPlayingEpisode = id
            }
            // The previously selected row is refreshed so its pause icon and accent colour revert.
            prevPos?.let {
                notifyItemChanged(it)
            }
            notifyItemChanged(position)
            trackClickListener.onTrackItemClick(item)
        } else {
            trackClickListener.onPausePlay(item)
        }
    }

    private fun onDetailsClick(item: TrackListItem, view: View) {
        trackClickListener.onTrackDetailsClick(item)
    }


    /**
     * onPausePlay has an empty default, so an implementer that skips it makes a repeat tap on the
     * selected row do nothing.
     */
    interface OnTrackItemClickListener {
        fun onTrackItemClick(item: TrackListItem)
        fun onTrackDetailsClick(item: TrackListItem)
        fun onFileRemoved(item: TrackListItem)
        fun onPausePlay(track: TrackListItem) {}
    }
    inner class PodcastHolder(val binding: ItemPodcastBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Sections are built once, when the holder is created, not on each bind; without
     * detailResponse, podcast and timeLine all set, the container keeps its inflated state.
     */
    inner class PodcastFooterHolder(binding: ItemPodcastFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            if(detailResponse != null && podcast != null && timeLine != null) {
                binding.sectionsContainer.apply {
                    val sections = detailResponse.sections.orEmpty().toMutableList()
                    // The response's sections are stored on timeLine as a mutable copy before
                    // setup; an empty list hides the container instead.
                    timeLine.sections = sections
                    if (sections.isNotEmpty()) {
                        setup(activity, sections, timeLine, isDeviceConnected = isConnected)
                    } else {
                        gone()
                    }
                }
            }

        }
    }

    /**
     * Filled once from podcast in init; when podcast is null the header keeps its inflated
     * defaults and gets no back or share handlers.
     */
    inner class PodcastHeaderHolder(binding: ItemPodcastHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val toolbar: BALToolbarView = binding.toolbar
        val titleView: TextView = binding.titleTV
        val subTitleView: TextView = binding.subTitleTV
        val genreView: TextView = binding.genreTV
        val podcastImage: ImageView = binding.podcastImage
        val imgBlur: ViewSwitcher = binding.imgBlur
        val descriptionContainer: FrameLayout = binding.descriptionContainer
        val sponsorContainer: BALSponsorContainer = binding.sponsorContainer

        init {
            val podcast = this@PodcastAdapter.podcast
            podcast?.let {
                toolbar.setOnBackBtnClickListener {
                    activity.onBackPressed()
                }
                toolbar.setRightSafeClickListener {
                    DeeplinkShareUtils.share(toolbar.context, podcast)
                }
                // A new RenderScript context is created each time a header holder is built and
                // passed to BlurUtils along with the cover views.
                BlurUtils.loadSongCover(
                    coverUrl = it.og_image_url,
                    context = podcastImage.context,
                    imgBlur = imgBlur,
                    imageView = podcastImage,
                    rs = RenderScript.create(podcastImage.context)
                )
                titleView.text = podcast.name
                // A null or empty subtitle hides the view; the text is assigned afterwards in
                // either case, and the second subtitle follows the same rule.
                if (podcast.subtitle?.isNotEmpty() == true)
                    subTitleView.visible()
                else
                    subTitleView.gone()
                subTitleView.text = podcast.subtitle

                if (podcast.subtitle2?.isNotEmpty() == true) {
                    genreView.visible()
                } else {
                    genreView.gone()
                }
                genreView.text = podcast.subtitle2
                // The sponsor strip is shown only when the promoted logo is non-empty; link and
                // title are passed on as they are.
                sponsorContainer.apply {
                    val logo = podcast.promoted_logo
                    val link = podcast.promoted_link
                    if (!logo.isNullOrEmpty()) {
                        val promotedTitle = podcast.promotedTitle
                        val albumId = podcast.id
                        sponsorContainer.setupSponsor(
                            logo,
                            link,
                            promotedTitle,
                            podcast,
                            albumId
                        )
                        visible()
                    } else {
                        gone()
                    }
                }
                // A missing description becomes an empty string, which hides the description
                // container.
                descriptionContainer.context.setupDescriptionField(podcast.description.orEmpty(), descriptionContainer)
            }

        }


        /**
         * An empty description hides the container and returns. Otherwise a ReadMoreTextView is
         * built and styled on an IO coroutine, then added and given its text on the main thread,
         * so the description appears after the rest of the header.
         */
        fun Context.setupDescriptionField(description: String, container: ViewGroup) {
            if(description.isEmpty()) {
                container.gone()
                return
            }
            GlobalScope.launch(Dispatchers.IO) {
                val readMoreTextView = ReadMoreTextView(this@setupDescriptionField).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The collapsed label is prefixed with a newline so it starts on its own line.
                    setTrimCollapsedText("\n" + getString(com.talvafen.commons.R.string.readMore))
                    setTrimExpandedText(getString(com.talvafen.commons.R.string.showLess))
                    setTrimMode(0)
                    setTrimLength(2)
                    TextViewCompat.setTextAppearance(this, com.talvafen.commons.R.style.BALSubTitle)
                    val typeface: Typeface? = ResourcesCompat.getFont(this@setupDescriptionField, com.talvafen.commons.R.font.regular_font)
                    setTypeface(typeface, Typeface.NORMAL)
                    setColorClickableText(ContextCompat.getColor(this@setupDescriptionField, R.color.balAccent))
                    setTextColor(ContextCompat.getColor(this@setupDescriptionField, R.color.balTextColor))
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.talvafen.commons.R.dimen.balTextDescription))
                }
                // Adding the view and setting its text happen on the main dispatcher, after
                // styling is complete.
                GlobalScope.launch(Dispatchers.Main) {
                    container.addView(readMoreTextView)
                    readMoreTextView.text = description
                }
            }
        }
    }



    /**
     * Only items with an id are saved: the download record is written at once, then an album
     * wrapping this single track is written to the database on an IO coroutine.
     */
    fun saveOfflinePodcast(item: TrackListItem) {
        val revision = podcast?.revision ?: ""
        item.id?.let {
            OfflineUtils.savePodcast(activity, item, it, revision)
            GlobalScope.launch(Dispatchers.IO) {
                val list = TrackListItem.createAlbumWithOneTrackItem(item, detailResponse)
                OfflineUtils.saveContentToDB(
                    activity,
                    item.id ?: 0,
                    item.title.toString(),
                    item.cover_image_url.toString(),
                    podcast?.subtitle.toString(),
                    podcast?.subtitle2.toString(),
                    "podcast",
                    list,
                    item
                )
            }
        }
    }

    /**
     * Undoes saveOfflinePodcast: removes the download record, deletes the database entry on an IO
     * coroutine by id (0 when the id is null), then reports the removal to analytics.
     */
    fun removeOfflinePodcast(item: TrackListItem){
        val revision = podcast?.revision ?: ""
        OfflineUtils.deletePodcast(activity, item, item.albumId, revision)
        GlobalScope.launch(Dispatchers.IO) {
            OfflineUtils.deleteContentDB(activity, item.id?: 0)
        }
        trackDownloadEvent(item, true)
    }

    /**
     * Download and removal send the same playlist and track models; only the event name, chosen by
     * removed, differs.
     */
    fun trackDownloadEvent(item: TrackListItem, removed: Boolean) {
        val analyticsPlaylistModel =
            AnalyticsPlaylistModel(item.albumId, item.albumName, "podcast")
        val analyticsTrackModel =
            AnalyticsTrackModel(item.id, item.title, "song")
        val analyticsGenericModel =
            AnalyticsGenericModel(analyticsPlaylistModel, analyticsTrackModel)
        if (removed) {
            BALAnalytics.instance.track("bal.episode.remove_download", analyticsGenericModel)
        } else {
            BALAnalytics.instance.track("bal.episode.download", analyticsGenericModel)

        }
    }

}
