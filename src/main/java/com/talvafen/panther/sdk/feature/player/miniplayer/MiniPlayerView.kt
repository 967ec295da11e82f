/*
 * Shows a compact player strip for the current song, podcast episode or live channel, with
 * play/pause and skip controls. The livestream and podcast flags choose which BasePlayerListener
 * callbacks a tap fires. setSong, setPodcast and setLiveStream set those flags and the id fields,
 * and removeView clears them. Cover and tinted background images load asynchronously through
 * Glide. The tint is applied only while currentSongItemId still equals the id captured when the
 * load started. Several updates are posted with GlobalScope on Dispatchers.Main, so they run after
 * the calling code returns rather than at once.
 */
package com.talvafen.panther.sdk.feature.player.miniplayer

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.talvafen.commons.BALTheme
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.utils.BALDensityUtils
import com.talvafen.commons.utils.BALImageUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.ViewMiniPlayerBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.player.interfaces.BasePlayerListener
import com.talvafen.panther.sdk.managers.BALPlayerSkipManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated with this view as parent during construction, so the child views already exist when
     * init and the property setters use them.
     */
    var binding: ViewMiniPlayerBinding = ViewMiniPlayerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The setters set at most one of livestream and podcast; both false means song mode, which
     * routes play/pause through togglePlayPause.
     */
    var livestream: Boolean = false
    var podcast: Boolean = false
    var currentTrack: TrackListItem? = null
    var currentAlbum: Album? = null
    /**
     * Compared by isSameSong and by the image callbacks to drop stale loads; in live mode it holds
     * the channel album id.
     */
    var currentSongItemId: Int? = null
    var currentAlbumId: Int = -1
    var basePlayerListener: BasePlayerListener? = null
    var playing:Boolean = false
    var currentMixId: Int = -1
    /**
     * Only positive values reach the bar, so setting 0 after a track at 5000 leaves the bar drawn
     * at 5000.
     */
    var progress:Int = 0
        set(value){
            field = value
            if(value > 0){
                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.progressPeek.setProgress(value,true)
                } else {
                    binding.progressPeek.progress = value
                }
            }
        }
    /**
     * toInt keeps only the low 32 bits, so durations above Int.MAX_VALUE would give a wrong max.
     */
    var trackDuration:Long = 0L
        set(value){
            field = value
            // setMin exists only from API 26; older versions already use 0 as the minimum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding?.progressPeek?.setMin(0)
            }
            binding.progressPeek.max = value.toInt()
        }

    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_mini_player)
        // A freshly built LayoutParams starts with zero margins, so the result is 8dp on the left
        // and right and none above or below.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                leftMargin + // ✅ Keep the original left margin
                        BALDensityUtils.dpToPx(8), // ✅ Add margin
                topMargin,
                rightMargin + // ✅ Keep the original right margin
                        BALDensityUtils.dpToPx(8), // ✅ Add margin
                bottomMargin
            )
        }
        binding.playPauseContainer.setOnClickListener(
            ::onPlayPauseClicked
        )
    }

    /**
     * Clearing the ids makes isSameSong and isThisMixPlaying false for earlier items, and image
     * callbacks still pending for the old track skip their changes.
     */
    fun removeView() {
        this@MiniPlayerView.visibility = View.GONE
        binding.playerContainer.gone()
        binding.adContainer.gone()
        playing = false
        currentTrack = null
        currentAlbumId  = -1
        currentSongItemId = null
        currentMixId  = -1
        livestream = false
        podcast = false
        currentAlbum = null
    }

    /**
     * Flags are set before updateSkipButton so it hides the skip button; the progress bar is
     * hidden and the mix id is reset to -1.
     */
    fun setLiveStream(liveChannelAlbum: Album) {
        makeVisible()
        livestream  = true
        currentAlbum = liveChannelAlbum
        podcast = false
        updateSkipButton()
        currentTrack = null
        this.currentAlbumId = liveChannelAlbum.id
        currentSongItemId = liveChannelAlbum.id
        binding.txtTitle.text = liveChannelAlbum.name_display
        binding.txtArtist.text = liveChannelAlbum.subtitle
        setupBackgroundImg(liveChannelAlbum.og_image_url,currentSongItemId)
        setupCoverImage(liveChannelAlbum.og_image_url)
        binding.progressPeek.visibility = View.GONE
        mixPlaying(-1)
    }

    /**
     * podcastIndex is used as given to index podcastItems; if the list is empty, the flags change
     * but the previous title, artist and images stay.
     */
    fun setPodcast(podcast: Album) {
        makeVisible()
        livestream  = false
        this.podcast = true
        updateSkipButton()
        if(podcast.podcastItems.isNotEmpty()) {
            val podcastTrack = podcast.podcastItems[podcast.podcastIndex]
            currentTrack = podcastTrack
            currentSongItemId = podcastTrack.id
            currentAlbumId = podcastTrack.albumId
            binding.txtTitle.text = podcastTrack.title
            binding.txtArtist.text = podcastTrack.artist
            setupBackgroundImg(podcastTrack.cover_image_url,currentSongItemId)
            setupCoverImage(podcastTrack.cover_image_url)
            binding.progressPeek.visibility = View.VISIBLE
        }
        mixPlaying(-1)
    }

    /**
     * In live and podcast mode the local playing state flips at once before the listener is told.
     * In song mode only the listener is asked, and the icon waits for a later onPause call.
     */
    private fun onPlayPauseClicked(view: View?) {
        if (livestream) {
            if(playing){
                onPause(true)
                basePlayerListener?.onPauseLiveStreamPlayer()
            }
            else{
                onPause(false)
                basePlayerListener?.onStartLiveStreamPlayer()
            }
        } else if (podcast) {
            if(playing){
                onPause(true)
                basePlayerListener?.onPausePodcastPlayer()
            }
            else{
                onPause(false)
                basePlayerListener?.onStartPodcastPlayer()
            }
        } else {
            togglePlayPause()
        }
    }

    /**
     * Returns the launched Job; the swap back to the player content runs after the caller returns.
     */
    fun hideAdView() = GlobalScope.launch(Dispatchers.Main) {
        binding.adContainer.visibility = View.GONE
        binding.playerContainer.visibility = View.VISIBLE
    }

    fun isCurrentSongPlaying(id: Int?): Boolean {
        return isPlaying() && isSameSong(id)
    }

    fun isLivestreamPlaying(): Boolean {
        return livestream
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun isSameSong(id: Int?): Boolean {
        return currentSongItemId == id
    }

    /**
     * Also true when the album id set by setSong or setPodcast equals mixId, even if no mix id was
     * recorded.
     */
    fun isThisMixPlaying(mixId: Int): Boolean {
        return currentMixId == mixId || currentAlbumId == mixId
    }

    fun isVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

    fun mixPlaying(id: Int) {
        currentMixId = id
    }

    /**
     * fromSystem true means paused: onPause(false) sets playing to true, and onPause(true) sets it
     * to false.
     */
    fun onPause(fromSystem: Boolean) {
        playing = !fromSystem
        updatePlayButton()
    }

    /**
     * Marks the view as playing via onPause(false). albumId only drives the skip state;
     * currentAlbumId comes from song.albumId.
     */
    fun setSong(albumId: Int, song: TrackListItem) {
        makeVisible()
        livestream  = false
        podcast = false
        currentTrack  = song
        currentSongItemId  = song.id
        this.currentAlbumId  = song.albumId
        onPause(false)
        updateSkipButton(albumId,song)
        binding.txtTitle.text = song.title
        binding.txtArtist.text = song.artist
        setupBackgroundImg(song.cover_image_url,currentSongItemId)
        setupCoverImage(song.cover_image_url)
        binding.progressPeek.visibility = View.VISIBLE
    }

    /**
     * Resetting the background removes any vibrant tint set by setupBackgroundImg while the ad is
     * shown.
     */
    fun showAdView() = GlobalScope.launch(Dispatchers.Main) {
        makeVisible()
        binding.playerContainer.visibility = View.GONE
        binding.adContainer.visibility = View.VISIBLE
        background = ContextCompat.getDrawable(context, R.drawable.bg_mini_player)
    }

    fun togglePlayPause() {
        if(playing){
            basePlayerListener?.onPause()
        }
        else{
            basePlayerListener?.onResume()
        }
    }

    /**
     * Same behaviour as the podcast branch of onPlayPauseClicked, but it does not check the
     * current mode.
     */
    fun togglePlayPausePodcast() {
        if(playing){
            onPause(true)
            basePlayerListener?.onPausePodcastPlayer()
        }
        else{
            onPause(false)
            basePlayerListener?.onStartPodcastPlayer()
        }
    }

    /**
     * Updates the mini player UI to match current podcast playback state.
     */
    fun updatePodcastProgress(position: Long, duration: Long) {
        // Duration is applied first so the bar's max is in place before the position is set.
        trackDuration = duration
        progress = position.toInt()
    }

    /**
     * Live streams use a separate playing visual; the paused visual is shared by all modes.
     */
    fun updatePlayButton() {
        if (playing) {
            if(livestream){
                binding.playPauseContainer.playLivestream()
            }
            else{
                binding.playPauseContainer.play()
            }
        } else {
            binding.playPauseContainer.pause()
        }
    }

    /**
     * The visibility change is posted, so code right after the call still sees the old visibility.
     */
    fun makeVisible() = GlobalScope.launch(Dispatchers.Main) {
        if (this@MiniPlayerView.visibility == View.GONE) {
            this@MiniPlayerView.visibility = View.VISIBLE
        }
    }

    /**
     * In song mode without both arguments, nothing changes and the skip button keeps its earlier
     * state.
     */
    fun updateSkipButton(albumId: Int? = null, item: TrackListItem? = null) {
        if (podcast || livestream || !BALPlayer.enablePlaylistSkip) {
            binding.skipForwardImg.visibility = View.GONE
            return
        }

        if (albumId != null && item != null) {
            binding.skipForwardImg.visibility = View.VISIBLE
            binding.skipForwardImg.setSafeOnClickListener(::onSkipForwardClicked)
            // Primary colour only when the album has skips left and the item is not a jingle; the
            // muted button stays clickable.
            val hasSkips =  BALPlayerSkipManager.instance(context).hasSkips(albumId)
            val isJingle = item.jingle
            if (hasSkips && !isJingle) {
                binding.skipForwardImg.setColorFilter(ContextCompat.getColor(context, R.color.balIconPrimary))
            } else {
                binding.skipForwardImg.setColorFilter(ContextCompat.getColor(context, R.color.balIconMuted))
            }
        }
    }

    private fun onSkipForwardClicked(view: View?) {
        basePlayerListener?.onSkipForward()
    }

    /**
     * If the image or title is missing, the current album's name, subtitle and image are shown
     * instead; with no current album, nothing changes.
     */
    fun updateTrackInfo(imageUrl: String?, trackTitle: String?, artistName: String?) {
        if (imageUrl.isNullOrEmpty() || trackTitle.isNullOrEmpty()) {
            currentAlbum?.let {
                binding.txtTitle.text = it.name_display
                binding.txtArtist.text = it.subtitle
                setupBackgroundImg(it.og_image_url,currentSongItemId)
                setupCoverImage(it.og_image_url)
            }
            return
        }

        binding.txtTitle.text = trackTitle
        // A null artist falls back to the album subtitle, which may also be null.
        binding.txtArtist.text = artistName ?: currentAlbum?.subtitle
        setupBackgroundImg(imageUrl,currentSongItemId)
        setupCoverImage(imageUrl)
    }
    /**
     * Glide's into() must run on the main thread, so the load is posted there.
     */
    private fun setupCoverImage(url: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            Glide.with(binding.songCoverImage.context)
                .load(url)
                .shimmerPlaceHolder(binding.songCoverImage.context)
                .into(binding.songCoverImage)
        }
    }

    /**
     * submit() has no view target, so the bitmap is used only inside the listener. trackID is
     * captured here and checked when the result arrives.
     */
    fun setupBackgroundImg(url: String?, trackID: Int?) {
        Glide.with(context)
            .asBitmap()
            .memoryTreatment()
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The listener may run off the main thread, so view changes are posted to
                    // Main.
                    GlobalScope.launch(Dispatchers.Main) {
                        // Only apply the tint if the track has not changed while the image was loading
                        if (isSameSong(trackID)) {
                            binding.backgroundBlurContainer.apply {
                                visibility = View.VISIBLE
                                background = ContextCompat.getDrawable(
                                    context, if (BALTheme.isLight()) R.drawable.bg_round_primary_alpha90 else R.drawable.bg_round_primary_alpha50
                                )
                            }
                            BALImageUtils.tintVibrantColor(
                                context = context,
                                bitmap = resource,
                                view = this@MiniPlayerView,
                                isLightTheme = BALTheme.isLight()
                            )
                        }
                    }
                    // Returning false lets Glide finish the request normally.
                    return false
                }

                // On failure the default background is restored, but only while the same track is
                // still shown.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (isSameSong(trackID)) {
                            background = ContextCompat.getDrawable(context, R.drawable.bg_mini_player)
                        }
                    }
                    return false
                }
            })
            .submit()
    }

    /**
     * Used to drop a vibrant tint from an earlier track.
     */
    fun setDefaultBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_mini_player)
    }
}
