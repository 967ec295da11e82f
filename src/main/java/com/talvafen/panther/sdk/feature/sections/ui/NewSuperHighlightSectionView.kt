/*
 * Shows one highlight card for a timeline section. setup sorts the section's items and binds the
 * first as a DisplayHighlight: cover, sponsor, titles, lock, sponsored tag, offline state and, for
 * playable items, a play button backed by an Album built from the matching timeline playlist. The
 * play button, updatePlayButtonState and onPlayerStateEvent all read the shared
 * PantherPlayerService through isAlbumPlaying and isAlbumPaused to pick the play, livestream or
 * pause look. For livestreams in an audio group, the selected stream is stored as JSON in shared
 * preferences under a key per group id. setup, the click handler and onPlayerStateEvent read it,
 * and the click handler writes it when none is stored.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem.TrackType
import com.talvafen.commons.api.pojo.response.timeline.DisplayHighlight
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.offlineElement
import com.talvafen.commons.extensions.playlistCover
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.Payload
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.databinding.SuperHighlightLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.LiveStreamFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.sections.DisplayHighlightUtils
import com.talvafen.panther.sdk.feature.sections.SponsorTagUtils
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.homefragment.HighlightListHelper
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import com.bumptech.glide.Glide
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewSuperHighlightSectionView(context: Context): BALSectionsView(context) {

    /**
     * Inflating with attachToRoot true adds the layout as a child of this view. That goes through
     * onViewAdded, so the view registers with EventBus as soon as it is constructed.
     */
    private var binding = SuperHighlightLayoutBinding.inflate(LayoutInflater.from(context),this,true)


    /**
     * Read once at construction and may be null. Every use below goes through a safe call, so a
     * missing service just makes the player checks come out false.
     */
    private val playerService: PantherPlayerService? = BALPlayerManager.getInstance().pantherPlayerService

    // User type
    private val userType =  BALSharedPreferencesManager.getInstance().sp.getString("user_type", "")

    /**
     * Set only by setup for a playable highlight with a matching playlist, and by the livestream
     * click path. While it is null, setupPlayButton and updatePlayButtonState do nothing.
     */
    private var currentAlbum: Album? = null

    /**
     * The isRegistered check is needed because EventBus rejects a second registration of the same
     * subscriber, and this hook runs for every child added.
     */
    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Runs on every child removal. A later attach or child add registers the view again.
     */
    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        EventBus.getDefault().unregister(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters only when registered, so detaching after a child removal has already
     * unregistered is harmless.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Rebinds every part of the card from the section, so the order matters. currentAlbum must be
     * set before setupPlayButton, which reads it.
     */
    override fun setup(section: Section) {
        super.setup(section)

        // A null item list is treated as empty, which hides the card below.
        val timelineItems = section.items ?: emptyList()
        // Sort and enrich item highlight before add into list
        val filteredTimelineItems = HighlightListHelper.sortHighlights(context, timelineItems, timeLine)

        // If sorting leaves no items, the whole card is hidden and nothing else is bound.
        if (filteredTimelineItems.size == 0) {
            binding.root.gone()
            return
        } else {
            // Only the first sorted item is shown. The cast on the next line throws if that item
            // is not a DisplayHighlight.
            binding.root.visible()
        }

        // Get the item
        val highlight = filteredTimelineItems[0] as DisplayHighlight

        // Set title if applicable
        if (showTitle() && !section.title.isNullOrEmpty()) {
            // The section title is shown only when showTitle() allows it and the title is
            // non-empty. Otherwise the row is removed from the layout.
            binding.txtTitleHigh.visibility = VISIBLE
            binding.txtTitleHigh.text = section.title
        } else {
            binding.txtTitleHigh.visibility = GONE
        }

        // The outline shadow colour setters exist only from API 28, so older devices keep the
        // default shadow.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            binding.superHighlightCard.outlineAmbientShadowColor = ContextCompat.getColor(context, com.talvafen.panther.sdk.R.color.balTextMutedColor)
            binding.superHighlightCard.outlineSpotShadowColor = ContextCompat.getColor(context, com.talvafen.panther.sdk.R.color.balTextMutedColor)
        }

        // Playable items use ogImageUrl as the cover, and all other items use imageUrl.
        val imageCoverUrl = if (highlight.isPlayable()) highlight.ogImageUrl else highlight.imageUrl

        Glide.with(context)
            .load(imageCoverUrl)
            .shimmerPlaceHolder(context)
            .playlistCover()
            .into(binding.coverImageBack)

        binding.sponsorContainer.setupSponsor(
            highlight.sponsorImage,
            highlight.sponsorLink,
            highlight.sponsorTitle,
            albumId = highlight.id
        )

        // Set title and subtitle
        binding.titleSuperTV.text = highlight.title
        // The text is set even when it is empty. The view is then hidden, so an empty title takes
        // no space.
        binding.titleSuperTV.visibility = if (!highlight.title.isNullOrEmpty()) VISIBLE else GONE

        // A non-playable item overrides this size again below, and
        // DisplayHighlightUtils.showCategoryAndDate writes genre and date into the same view.
        if (!highlight.subTitle.isNullOrEmpty()) {
            binding.subTitleSuperTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.talvafen.commons.R.dimen.balTextDescription))
            binding.subTitleSuperTV.text = highlight.subTitle
        } else {
            binding.subTitleSuperTV.gone()
        }

        if(!highlight.isPlayable()){
            binding.subTitleSuperTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.talvafen.commons.R.dimen.standard_text_title_and_subtitle_size_common))
            DisplayHighlightUtils.showCategoryAndDate(highlight.genre, highlight.publishedDate, binding.subTitleSuperTV, context)
        }

        // Set up lock behavior according to the user type and access level
        UserTypeUtils.setupLockBehavior(userType, highlight.accessLevel, binding.lockImageView ,
            binding.lockViewPremium ,binding.premiumUnlockImageView,binding.root,
            UserTypeUtils.generatePayloadBasedOnType(timeLine, highlight))

        // set up tag: sponsored, shown only for unlocked items
        val isUnlocked = UserTypeUtils.isItemUnlocked(userType, highlight.accessLevel)
        // A null isSponsored counts as not sponsored.
        val isSponsored = highlight.isSponsored == true
        // For example, a sponsored but locked item gets no tag. Only an item that is both unlocked
        // and sponsored shows it.
        val shouldShowSponsoredTag = isUnlocked && isSponsored
        SponsorTagUtils.setupSponsorTag(binding.tvMarkerAds, shouldShowSponsoredTag)

        // Set up play button if item is playable
        if (highlight.isPlayable()) {

            // An empty playlist list, or an index at or past its size, ends setup here. The play
            // button, offline badge, live tag and item click are then left as they were.
            if (timeLine.playlists.isEmpty() || highlight.indexInParentList >= timeLine.playlists.size) {
                return
            }

            // indexInParentList points into timeLine.playlists, so the highlight and the playlist
            // are linked only by position.
            val currentPlaylist = timeLine.playlists[highlight.indexInParentList]
            currentAlbum = Album.convertFromPlaylist(currentPlaylist)
            if (currentAlbum?.isLivestream == true && currentAlbum?.partOfAudioGroup == true) {
                // Uses the first audio group id, or -1 if there is none. The preference key
                // becomes "gsonCurrentLiveStreamSelected-1" in that case.
                val audioGroupId = currentAlbum?.audioGroupIds?.getOrNull(0) ?: -1
                val gsonCurrentLiveStreamSelected =
                    BALSharedPreferencesManager.getInstance().sp.getString("gsonCurrentLiveStreamSelected$audioGroupId", "")

                // When nothing usable is stored, fromJson gives null and the album converted from
                // the playlist is kept.
                val currentLiveStream = Gson().fromJson(gsonCurrentLiveStreamSelected, Album::class.java)

                /* keep the mode of the original album */
                val mode = currentAlbum?.mode
                // The stored stream replaces the album, but the playlist album's mode is copied
                // onto it. The mode saved with the stored JSON is therefore not used.
                if (currentLiveStream != null) {
                    currentAlbum = currentLiveStream
                    currentAlbum?.mode = mode
                }
            }

            // Check if the item is locked
            val isLocked = !UserTypeUtils.isItemUnlocked(userType, currentPlaylist.accessLevel)

            // The lock is taken from the playlist's access level, not the highlight's. A locked
            // press just fires the root view's click handling instead of playing.
            setupPlayButton(isLocked) { binding.root.callOnClick() }

            highlight.apply {
                // The badge follows whether the download manager holds this highlight id offline.
                updateOfflineState(
                    this,
                    BALExoDownloadManager.instance(context).isAlbumInOfflineMode(highlight.id)
                )
            }


            // Show/hide elements based on highlight type,
            // we only apply for livestream, other item type will be hidden
            if (highlight.type == HighlightItemTypes.LIVESTREAM.type && isDeviceConnected()) {
                // The live tag needs both the livestream type and a connection, so offline it
                // stays hidden even for a livestream.
                binding.liveTagSuperTV.visible()
            } else {
                binding.liveTagSuperTV.gone()
            }


        } else {
            // If highlight is not playable, hide the play button
            binding.superPlayButton.gone()

            // A non-playable item is never treated as offline. Without a connection its card is
            // therefore disabled and gets no click listener.
            highlight.apply {
                updateOfflineState(
                    this,
                    false
                )
            }
        }
    }

    private fun hideViews(view: View, otherView: View) {
        view.gone()
        otherView.gone()
    }

    /**
     * Replaces any earlier listener on superLayout, so only the latest highlight handles clicks.
     */
    private fun bindItemClick(highlight: DisplayHighlight) {
        binding.superLayout.setOnClickListener { root ->
            handleItemClick(highlight, root)
        }
    }

    /**
     * Null access level and user type are passed as empty strings. onItemClick is given to
     * UserTypeUtils.guardItemViewAndSetupAction as the action to run.
     */
    private fun handleItemClick(highlight: DisplayHighlight, root: View) {
        val payload = Payload.MediaContentPayload(highlight.id)

        UserTypeUtils.guardItemViewAndSetupAction(
            actualAccess = highlight.accessLevel ?: "",
            userType = this.userType ?: "",
            payload = payload
        ) {
            onItemClick(highlight)
        }
    }

    /**
     * Connected means enabled and clickable. Disconnected with the album offline means the same.
     * Disconnected without it, the layout gets offlineElement and no listener is bound here.
     */
    private fun updateOfflineState(highlight: DisplayHighlight, isOffline: Boolean) {
        if (isOffline) {
            binding.offlineBadgeView.offlineBadge.visible()
        } else {
            binding.offlineBadgeView.offlineBadge.gone()
        }

        if (isDeviceConnected()) {
            binding.superLayout.enableElement()
            bindItemClick(highlight)
        } else {
            if (isOffline) {
                binding.superLayout.enableElement()
                bindItemClick(highlight)
            } else {
                binding.superLayout.offlineElement()
            }
        }
    }

    /**
     * Inside run, this is the album held in currentAlbum when setup ran. The click lambda keeps
     * that instance even after currentAlbum is replaced.
     */
    private fun setupPlayButton(isLocked: Boolean ,openPaywall:  () -> Unit) {
        // Player state
        currentAlbum?.run {
            // With no player service, SONG is assumed, so the button stays visible.
            val trackType = playerService?.currentTrackType() ?: TrackType.SONG

            // Update UI according to the track type
            updatePlayButtonState(trackType)

            // Enable/disable play button
            binding.superPlayButton.enableState(enable = !isLocked)

            // Setup click listener
            binding.superPlayButton.setOnClickListener {
                try {
                    // Open paywall if premium content
                    if (isLocked) {
                        openPaywall.invoke()
                    } else {
                        // A press on the album that is already playing pauses it, whatever kind of
                        // album it is.
                        if (isAlbumPlaying(this)) {
                            playerService?.onPause()
                            binding.superPlayButton.pause()
                        } else {
                            // Check if this is livestream
                            if (isLivestream) {
                                // Check if this belongs to audio group
                                if (partOfAudioGroup == true) {
                                    // First step: check is there any selected event ?

                                    @Suppress("NAME_SHADOWING")
                                    val audioGroupId = audioGroupIds?.getOrNull(0) ?: -1

                                    // The stored selection is read again at click time, since
                                    // another card or an earlier click may have changed it since
                                    // setup.
                                    val gsonCurrentLiveStreamSelected =
                                        BALSharedPreferencesManager.getInstance().sp.getString("gsonCurrentLiveStreamSelected$audioGroupId", "")

                                    val currentLiveStream = Gson().fromJson(gsonCurrentLiveStreamSelected, Album::class.java)

                                    // currentAlbum is replaced only when a non-empty value is
                                    // stored. Otherwise the steps below check the setup album.
                                    if (!gsonCurrentLiveStreamSelected.isNullOrEmpty()) {
                                        currentAlbum = currentLiveStream
                                    }

                                    // The livestream look is set before the checks, and steps that
                                    // pause undo it.
                                    binding.superPlayButton.playLivestream()

                                    // Second step: check if playing
                                    currentAlbum?.run {
                                        // This checks currentAlbum, which may now be the stored
                                        // stream, not the album captured when the button was set
                                        // up.
                                        if (isAlbumPlaying(this)) {
                                            playerService?.onPause()
                                            binding.superPlayButton.pause()
                                            return@setOnClickListener
                                        }
                                    }

                                    // Third step: check if it's paused
                                    currentAlbum?.run {
                                        // A paused stream resumes in place without opening the
                                        // full-screen player again.
                                        if (isAlbumPaused(this)) {
                                            playerService?.resume()
                                            binding.superPlayButton.playLivestream()
                                            return@setOnClickListener
                                        }
                                    }

                                    // Last step: open new track
                                    if (!gsonCurrentLiveStreamSelected.isNullOrEmpty()) {
                                        // Opens the stored stream as it was saved, without the
                                        // mode copied in setup.
                                        openFullScreenPlayer(currentLiveStream)
                                    } else {
                                        // With no stored selection, this album is opened and then
                                        // saved as the group's selection. Later clicks and events
                                        // will read it.
                                        openFullScreenPlayer(this)

                                        // Serialize new event
                                        val gsonNow = Gson().toJson(this)
                                        BALSharedPreferencesManager
                                            .applyString("gsonCurrentLiveStreamSelected$audioGroupId", gsonNow ?: "")
                                    }
                                } else {
                                    // A livestream outside any audio group opens directly with no
                                    // stored state.
                                    binding.superPlayButton.playLivestream()
                                    openFullScreenPlayer(this)
                                }
                            } else {
                                // Ordinary albums show the play look and then open the full-screen
                                // player.
                                binding.superPlayButton.play()
                                openFullScreenPlayer(this)
                            }
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }


    /**
     * True only when the service's album id matches and it is not paused. With no service,
     * isPaused is null, so both this and isAlbumPaused return false.
     */
    private fun isAlbumPlaying(album: Album): Boolean {
        return playerService?.albumId == album.id && playerService?.isPaused == false
    }

    private fun isAlbumPaused(album: Album): Boolean {
        return playerService?.albumId == album.id && playerService?.isPaused == true
    }

    /**
     * The static super-highlight flag is set before launch so the livestream fragment sees it when
     * it opens.
     */
    private fun openFullScreenPlayer(album: Album) {
        LiveStreamFullScreenPlayerFragment.setSuperHighlightSection(true)
        BALFullScreenPlayerManager.getInstance().launchFullScreenPlayer(album, true)
        // Analytics
        val playList = AnalyticsPlaylistModel(album.id, album.name, album.mode)
        val genericModel = AnalyticsGenericModel(playList)
        // Each open sends one analytics event with the album id, name and mode.
        BALAnalytics.getInstance().track("bal.super_highlight.play", genericModel)
    }

    /**
     * Update the play button state when the current playing media changes.
     *
     * @param trackType is the TrackType from the PlayerService
     */
    private fun updatePlayButtonState(trackType: TrackType) {
        // The play button is shown only for song tracks
        currentAlbum?.run {
            // Track types other than SONG hide the button.
            if (trackType != TrackType.SONG) {
                binding.superPlayButton.visibility = View.GONE
            } else {
                binding.superPlayButton.visibility = View.VISIBLE

                // The check runs 50 ms later on the main thread, so it uses the player state at
                // that time rather than at call time.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(50);
                    if (isAlbumPlaying(this@run)) {
                        if (this@run.isLivestream) {
                            binding.superPlayButton.playLivestream()
                        } else {
                            binding.superPlayButton.play()
                        }
                    } else {
                        binding.superPlayButton.pause()
                    }
                }
            }
        }
    }

    /**
     * Called on the main thread for each PlayerStateEvent while this view is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: PlayerStateEvent) {

        // Refresh cover and play state of the selected audio group livestream
        if (currentAlbum?.partOfAudioGroup == true &&
            !(currentAlbum?.id == event.albumId)) {
            // This path runs when the card holds an audio group album and the event concerns a
            // different album, such as another stream of the group. It refreshes the cover from
            // the stored selection.
            val audioGroupId = currentAlbum?.audioGroupIds?.getOrNull(0) ?: -1
            val gsonCurrentLiveStreamSelected =
                BALSharedPreferencesManager.getInstance().sp.getString("gsonCurrentLiveStreamSelected$audioGroupId", "")

            val currentLiveStream = Gson().fromJson(gsonCurrentLiveStreamSelected, Album::class.java)

            if (currentLiveStream != null) {
                Glide.with(context)
                    .load(currentLiveStream.cover_image_url)
                    .shimmerPlaceHolder(context)
                    .playlistCover()
                    .into(binding.coverImageBack)
            }

            // If the stored stream is playing or paused, the button shows that state and the id
            // check below is skipped.
            if (currentLiveStream != null && isAlbumPlaying(currentLiveStream)) {
                binding.superPlayButton.playLivestream()
                return
            } else if (currentLiveStream != null && isAlbumPaused(currentLiveStream)) {
                binding.superPlayButton.pause()
                return
            }
        }

        // An event for this album sets the button from its track type. Any other album, or a null
        // currentAlbum with a non-null event id, shows pause.
        if (currentAlbum?.id == event.albumId) {
            updatePlayButtonState(event.trackType)
        } else {
            binding.superPlayButton.pause()
        }
    }
}
