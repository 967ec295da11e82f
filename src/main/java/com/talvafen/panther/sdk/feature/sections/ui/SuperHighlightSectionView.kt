/*
 * Shows the first of a timeline section's sorted highlights as one large card with cover, titles,
 * sponsor, lock state, offline badge and a play button, and opens the full-screen player when play
 * is pressed. setup fills the card and resolves currentAlbum from the timeline playlist at the
 * highlight's index. For a livestream in an audio group, it swaps in the livestream stored in
 * shared preferences for that group. The view listens on the default EventBus while attached and
 * redraws the play button on each PlayerStateEvent. handlePlayClick pauses, resumes or opens the
 * player, and saves the first livestream chosen for a group under a per-group key that setup and
 * onPlayerStateEvent read back.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.offlineElement
import com.talvafen.commons.extensions.playlistCover
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.databinding.HeaderSuperHighlightLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.LiveStreamFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.homefragment.HighlightListHelper
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperHighlightSectionView(context: Context) :
    BALSectionsView(context) {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view and that add
     * also passes through onViewAdded below.
     */
    private var binding: HeaderSuperHighlightLayoutBinding =
        HeaderSuperHighlightLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once when the view is built and may be null, so every playing or paused check tests it
     * first.
     */
    private val playerService = BALPlayerManager.getInstance().pantherPlayerService

    /**
     * True only when the service has this album's id loaded and is not paused; false when there is
     * no service.
     */
    private fun isAlbumPlaying(album: Album): Boolean {
        return playerService != null && playerService.albumId == album.id && !playerService.isPaused
    }

    /**
     * Counterpart of isAlbumPlaying, so an album the service doesn't hold counts as neither
     * playing nor paused.
     */
    private fun isAlbumPaused(album: Album): Boolean {
        return playerService != null && playerService.albumId == album.id && playerService.isPaused
    }

    /**
     * Read once at construction with an empty default; passed to the lock setup and the unlock
     * check.
     */
    private val userType = BALSharedPreferencesManager.getPreference("user_type", "")

    private fun hideViews(vararg views: View) {
        views.forEach { it.visibility = GONE }
    }

    /**
     * Delivered on the main thread so it can change views. For an album in an audio group, an
     * event about another album is checked against the group's stored livestream first. That
     * stored stream's cover is shown, and the button mirrors it when it is playing or paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: PlayerStateEvent) {

        if(currentAlbum?.partOfAudioGroup == true) {
            if(currentAlbum == null || event.albumId != currentAlbum?.id) {
                // Stream last selected within this audio group
                val audioGroup = currentAlbum?.audioGroupIds?.getOrNull(0) ?: -1
                // The key is per group: group 7 reads "gsonCurrentLiveStreamSelected7", and an
                // album without group ids falls back to -1.
                val gsonStringStored = BALSharedPreferencesManager.getInstance().sp.getString("gsonCurrentLiveStreamSelected$audioGroup", "")
                // Gson returns null for the empty default, so nothing below runs when no stream
                // was stored for the group.
                val album = Gson().fromJson(gsonStringStored, Album::class.java)
                if (album != null) {
                    Glide.with(context).load(album.cover_image_url).playlistCover().into(binding.coverImageBack)
                }
                if (album != null && isAlbumPlaying(album)) {
                    binding.superPlayButton.playLivestream()
                    return
                }
                if (album != null && isAlbumPaused(album)) {
                    binding.superPlayButton.pause()
                    return
                }

            }
        }

        // An event for the shown album lets the track type drive the button. Any other album
        // leaves the button paused, and it is only re-shown when setupPlayButton allowed it.
        if (currentAlbum != null && event.albumId == currentAlbum?.id) {
            updatePlayButtonState(event.trackType)
        } else {
            if (playButtonAllowed) {
                binding.superPlayButton.visibility = VISIBLE
            }
            binding.superPlayButton.pause()
        }
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice, and this can run for several children.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        // Removing any child stops events until the view is attached or gets a child again.
        EventBus.getDefault().unregister(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Same guard as onViewAdded, since inflation may already have registered the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach keeps the bus from holding and redrawing a view that is off
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The album the play button acts on. setup sets it from the timeline, and setup or
     * handlePlayClick may replace it with the group's stored livestream.
     */
    private var currentAlbum: Album? = null

    /**
     * Reset on every setup and only set true by setupPlayButton; onPlayerStateEvent uses it to
     * decide whether to show the button again.
     */
    private var playButtonAllowed = false

    override fun setup(section: Section) {
        super.setup(section)
        playButtonAllowed = false
        val items = section.items ?: emptyList()
        // Only the first highlight after sorting is shown; the rest of the section's items are
        // ignored.
        val sortedHighlights = HighlightListHelper.sortHighlights(context, items, timeLine)

        if (sortedHighlights.size > 0) {
            val highlight = sortedHighlights[0]
            // Podcasts and DJ mixes use ogImageUrl with the centred image shown, while other types
            // use imageUrl with it hidden.
            if(highlight.type == HighlightItemTypes.PODCAST.type ||
                    highlight.type == HighlightItemTypes.DJMIX.type){
                binding.imageCentered.visibility = VISIBLE
                binding.coverImageSwitcher.visibility = INVISIBLE
                // The second assignment wins, so the switcher ends visible here and invisible in
                // the other branch.
                binding.coverImageSwitcher.visibility = VISIBLE

                Glide.with(context).load(highlight.ogImageUrl).playlistCover().into(binding.coverImageBack)
            }else{
                binding.imageCentered.visibility = GONE
                binding.coverImageSwitcher.visibility = VISIBLE
                binding.coverImageSwitcher.visibility = INVISIBLE
                Glide.with(context).load(highlight.imageUrl).playlistCover().into(binding.coverImageBack)
            }

            binding.sponsorContainer.setupSponsor(
                highlight.sponsorImage,
                highlight.sponsorLink,
                highlight.sponsorTitle,
                albumId = highlight.id
            )
            if (showTitle()) {
                binding.txtTitleHigh.visibility = VISIBLE
                binding.txtTitleHigh.text = section.title
            } else {
                binding.txtTitleHigh.visibility = GONE
            }

            binding.titleSuperTV.text = highlight.title
            // A null or empty subtitle hides its text view.
            if (highlight.subTitle?.isNotEmpty() == true) {
                binding.subTitleSuperTV.text = highlight.subTitle
            } else {
                binding.subTitleSuperTV.visibility = View.GONE
            }

            UserTypeUtils.setupLockBehavior(
                userType,
                highlight.accessLevel,
                binding.lockImageView,
                binding.premiumLockImageView,
                binding.premiumUnlockImageView,
                binding.root
            )

            if (highlight.isPlayable()) {
                // The highlight's index must fall inside the timeline playlists, e.g. index 2
                // needs at least three. Otherwise currentAlbum and the button are left as they
                // were.
                if(timeLine.playlists.isNotEmpty() && highlight.indexInParentList < timeLine.playlists.size) {
                    val playList = timeLine.playlists[highlight.indexInParentList]
                    currentAlbum = Album.convertFromPlaylist(playList)
                    // A grouped livestream is replaced by the group's stored stream, but the
                    // timeline album's mode is kept on it, so analytics report the section's mode.
                    if(currentAlbum != null && currentAlbum?.isLivestream == true && currentAlbum?.partOfAudioGroup == true){
                        val audioGroup = currentAlbum?.audioGroupIds?.getOrNull(0) ?: -1
                        val gsonStringStored = BALSharedPreferencesManager.getInstance().sp.getString("gsonCurrentLiveStreamSelected$audioGroup", "")
                        val album = Gson().fromJson(gsonStringStored, Album::class.java)
                        val currentMode = currentAlbum?.mode
                        if (album != null) {
                            currentAlbum = album
                            album.mode = currentMode
                        }
                    }
                    setupPlayButton(highlight.accessLevel)
                    updateOfflineState(highlight, BALExoDownloadManager.instance(context).isAlbumInOfflineMode(highlight.id))

                    // The live tag and animation only run for livestream highlights while the
                    // device is connected.
                    if (highlight.type == HighlightItemTypes.LIVESTREAM.type && isDeviceConnected()) {
                        binding.liveTagSuperTV.visibility = VISIBLE
                        binding.liveAnimationView.visibility = VISIBLE
                        binding.liveAnimationView.playAnimation()
                    } else {
                        binding.liveTagSuperTV.visibility = GONE
                        binding.liveAnimationView.visibility = GONE
                        binding.liveAnimationView.pauseAnimation()
                    }
                }
            } else {
                // A non-playable highlight has no button and no offline badge, yet the card stays
                // clickable when connected.
                binding.superPlayButton.visibility = GONE
                updateOfflineState(highlight, false)
            }
        } else {
            // A section with no items hides the whole card.
            binding.superLayout.gone()
        }
    }

    private fun handleItemClick(
        highlight: DisplayHighlight,
        view: SuperHighlightSectionView,
        viewItem: View
    ) {
        // Null access levels or user types become empty strings. The lambda that forwards to
        // onItemClick is the action handed to UserTypeUtils with the content id payload.
        UserTypeUtils.guardItemViewAndSetupAction(
            highlight.accessLevel ?: "",
            view.userType ?: "",
            Payload.MediaContentPayload(
                highlight.id
            )
        ) {
            invokeItemClick(view, highlight)
        }
    }

    private fun setupPlayButton(
        contentAccessLevel: String?
    ) {
        // With no currentAlbum the button is left untouched, e.g. when the index check in setup
        // failed.
        currentAlbum?.let { album ->

            val isUnlocked = UserTypeUtils.isItemUnlocked(
                userType,
                contentAccessLevel
            )

            val shouldShowPlayButton = album.isPlayable && isUnlocked
            playButtonAllowed = shouldShowPlayButton

            if (shouldShowPlayButton) {
                binding.superPlayButton.visibility = View.VISIBLE

                // With no player service the type falls back to SONG, so the button shows paused
                // because isAlbumPlaying is false.
                val initialState = playerService?.currentTrackType() ?: TrackListItem.TrackType.SONG
                updatePlayButtonState(initialState)

                // The listener captures the album resolved at setup time; handlePlayClick may
                // still switch to the stored group stream.
                binding.superPlayButton.setOnClickListener {
                    handlePlayClick(this, album, it)
                }
            } else {
                binding.superPlayButton.visibility = View.GONE
            }
        }
    }

    private fun invokeItemClick(
        view: SuperHighlightSectionView, highlight: DisplayHighlight
    ) {
        view.onItemClick(highlight)
    }


    private fun handlePlayClick(
        view: SuperHighlightSectionView,
        album: Album,
        viewSource: View
    ) {
        try {

            // A second tap on the album that is already playing pauses it instead of reopening the
            // player.
            if (view.isAlbumPlaying(album)) {
                view.playerService?.onPause()
                view.binding.superPlayButton.pause()
                return
            }

            if (album.isLivestream) {
                if (album.partOfAudioGroup == true) {

                    val audioGroup = album.audioGroupIds?.getOrNull(0) ?: -1
                    val gsonStringStored = BALSharedPreferencesManager.getInstance().sp
                        .getString("gsonCurrentLiveStreamSelected$audioGroup", "")

                    val storedAlbum = Gson().fromJson(gsonStringStored, Album::class.java)

                    // Only a non-empty stored string replaces currentAlbum, because Gson yields
                    // null for an empty one.
                    if (!gsonStringStored.isNullOrEmpty()) {
                        view.currentAlbum = storedAlbum
                    }

                    // The button is set to live first, and the pause branch below overrides it.
                    view.binding.superPlayButton.playLivestream()

                    view.currentAlbum?.let {
                        if (view.isAlbumPlaying(it)) {
                            view.playerService?.onPause()
                            view.binding.superPlayButton.pause()
                            return
                        }
                    }
                    // A paused stored stream is resumed in place rather than relaunched.
                    view.currentAlbum?.let {
                        if (view.isAlbumPaused(it)) {
                            view.playerService?.resume()
                            view.binding.superPlayButton.playLivestream()
                            return
                        }
                    }

                    // The first play in a group opens this album and saves it for the group, and
                    // later plays reopen the saved stream.
                    if (!gsonStringStored.isNullOrEmpty()) {
                        view.openFullScreenPlayer(storedAlbum)
                    } else {
                        view.openFullScreenPlayer(album)
                        val storedString = Gson().toJson(album)
                        BALSharedPreferencesManager.applyString(
                            "gsonCurrentLiveStreamSelected$audioGroup",
                            storedString ?: ""
                        )
                    }

                } else {
                    view.binding.superPlayButton.playLivestream()
                    view.openFullScreenPlayer(album)
                }

            } else {
                // On-demand albums use play() instead of playLivestream() before the player opens.
                view.binding.superPlayButton.play()
                view.openFullScreenPlayer(album)
            }

        } catch (e: Exception) {
        }
    }

    private fun bindItemClickListener(highlight: DisplayHighlight) {
        binding.superLayout.setOnClickListener {
            handleItemClick(
                highlight, this, it
            )
        }
    }

    /**
     * The card stays usable when connected or when the album is downloaded; otherwise it is styled
     * offline and no click listener is bound.
     */
    private fun updateOfflineState(highlight: DisplayHighlight, isOffline: Boolean) {
        if (isOffline) {
            binding.offlineBadgeView.offlineBadge.visible()
        } else {
            binding.offlineBadgeView.offlineBadge.gone()
        }
        if (isDeviceConnected()) {
            binding.superLayout.enableElement()
            bindItemClickListener(highlight)
        } else if (isOffline) {
            binding.superLayout.enableElement()
            bindItemClickListener(highlight)
        } else {
            binding.superLayout.offlineElement()
        }
    }

    private fun openFullScreenPlayer(album: Album) {
        // The flag is set before the launch so the livestream player knows it was opened from this
        // section; each launch sends one analytics event with the album's id, name and mode.
        LiveStreamFullScreenPlayerFragment.setSuperHighlightSection(true)
        BALFullScreenPlayerManager.getInstance().launchFullScreenPlayer(album, true)
        BALAnalytics.getInstance().track(
            "bal.super_highlight.play",
            AnalyticsGenericModel(AnalyticsPlaylistModel(album.id, album.name, album.mode))
        )
    }

    private fun updatePlayButtonState(type: TrackListItem.TrackType) {
        // Without a resolved album the button is not changed.
        val album = currentAlbum ?: return
        // Only SONG tracks show the button; any other track type hides it.
        if (type == TrackListItem.TrackType.SONG) {
            binding.superPlayButton.visibility = VISIBLE
            // After a 50 ms delay on the main thread, the button shows the playing or paused state
            // of the album captured before the delay, with the live variant for livestreams.
            GlobalScope.launch(Dispatchers.Main) {
                delay(50)
                if (isAlbumPlaying(album)) {
                    if (album.isLivestream) {
                        binding.superPlayButton.playLivestream()
                    } else {
                        binding.superPlayButton.play()
                    }
                } else {
                    binding.superPlayButton.pause()
                }
            }
        } else {
            binding.superPlayButton.visibility = GONE
        }
    }
}
