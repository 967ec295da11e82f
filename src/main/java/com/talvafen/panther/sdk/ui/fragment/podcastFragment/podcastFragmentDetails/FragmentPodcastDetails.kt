/*
 * Shows one podcast episode with its title, linked description, release date and time left,
 * blurred cover, and favorite, share, download and play controls. configureView shows the loader,
 * reads the track, album and favorite arguments, then asks playListDetailVM for the album's songs.
 * When a songs event arrives, the response builds album.podcastItems, and then bindTrackDetails
 * and setupSections fill the screen. The @Subscribe handlers keep the favorite view, play button
 * and progress header current, and onResume leaves the screen when the player reports a different
 * track. Most methods share album, currentTrack, isPlaying and the two favorite flags, and they
 * need loadArguments to have run first.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment.podcastFragmentDetails

import android.content.Context
import android.renderscript.RenderScript
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.commons.utils.BlurUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.analytics.entities.buildType
import com.talvafen.panther.sdk.commons.ui.widget.BALDownloadView
import com.talvafen.panther.sdk.commons.ui.widget.BALFavoriteView
import com.talvafen.panther.sdk.commons.utils.DateUtils
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.commons.utils.DurationFormat
import com.talvafen.panther.sdk.data.timeline.TimelineDataStore
import com.talvafen.panther.sdk.databinding.FragmentPodcastDetailsBinding
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.toReadableText
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.favorites.FavoriteAddedEvent
import com.talvafen.panther.sdk.feature.favorites.FavoriteRemovedEvent
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.FragmentPodcastDownload
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastUpdatedEvent
import com.talvafen.panther.sdk.ui.playerView.PodcastDurationEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class FragmentPodcastDetails : FragmentPodcastDownload() {
    /**
     * Starts from the "isFromFavorite" argument, is set by the favorite events and callbacks, and
     * together with favoriteAdded tells onFavoritesClicked whether a click should remove or add.
     */
    private var isFromFavorite: Boolean = false

    /**
     * Tracks the play button's state and is written by onPlayPlayer, togglePlayback and
     * updatePlayButton; togglePlayback reads it to choose pause or play.
     */
    private var isPlaying = false
    private var favoriteAdded = false
    private lateinit var binding: FragmentPodcastDetailsBinding


    /**
     * Holds the latest songs response, which is passed to buildPodcastList to fill
     * album.podcastItems.
     */
    private var detailResponse: DetailResponse? = null

    /**
     * Replaced in loadArguments by an Album built from the argument; podcastItems, podcastIndex
     * and last_date_added are written on this object.
     */
    private var album: Album? = null

    /**
     * The raw track argument; bindTrackDetails does nothing when it is null.
     */
    var tr: TrackListItem? = null

    private lateinit var currentTrack: TrackListItem

    /**
     * Does nothing while BALPlayer.trackId is 0 or below; when trackId is positive, currentTrack
     * must already be initialized or this throws.
     */
    private fun syncPlayerTrack() {
        // Leaves the screen when the player reports another track
        if (BALPlayer.trackId > 0) {
            if (BALPlayer.trackId != currentTrack.id) {
                activity?.onBackPressed()
            } else {
                BALPlayer.resetTrack()
            }
        }
    }

    private fun onPlayPlayer(play: Boolean) {
        if (play) {
            // The album!! here throws if no album argument was given; livestream albums get
            // playLivestream instead of play.
            if (album!!.isLivestream)
                binding.playBtn.playLivestream()
            else
                binding.playBtn.play()
        } else {
            binding.playBtn.pause()
        }
        this.isPlaying = play
    }

    override fun binding(): ViewBinding {
        // Must run before any other method touches binding, because binding is lateinit; the view
        // is not attached to containerGroup here.
        binding = FragmentPodcastDetailsBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()

        // loadArguments has to run before observePlaylistData, which dereferences album!!.
        showLoader()
        loadArguments()
        observePlaylistData()
    }

    private fun setupPlayButton() {
        updatePlayButton()

        binding.playBtn.setOnClickListener {
            togglePlayback()
        }
    }

    private fun observePlaylistData() {
        // Throws when the album argument is missing.
        playListDetailVM.getSongs(album!!, true, false, false)
        val observer = Observer<VMEvent<DetailResponse>?> {
            it?.let {
                // Only a non-null result from getContentIfNotHandled rebuilds the podcast list and
                // rebinds the screen.
                it.getContentIfNotHandled()?.let { response ->
                    detailResponse = response
                    // Filled before bindTrackDetails so that togglePlayback can later find this
                    // episode's index in the list.
                    album?.podcastItems =
                        BALPodcastManager.getInstance().buildPodcastList(album, detailResponse)
                    bindTrackDetails()
                    setupSections()
                }
            }
        }

        playListDetailVM.songs.observe(viewLifecycleOwner, observer)

        // Consumes the error event and hides the loader
        playListDetailVM.error.observe(viewLifecycleOwner) {
            // The error path only hides the loader; the content is not faded in.
            it.getContentIfNotHandled()?.let { hideLoader() }
        }
    }

    private fun loadArguments() {
        tr = arguments?.getSerializable("track") as? TrackListItem
        album = arguments?.getSerializable("album") as? Album
        if (album != null)
            // From here on, every album write goes to this new object rather than to the argument
            // instance.
            album = Album(album!!)
        isFromFavorite = arguments?.getBoolean("isFromFavorite") ?: false
        // When no track argument is given, currentTrack stays uninitialized; every later read of
        // it except in onPodcastDurationEvent and setupSections would then throw.
        currentTrack = tr ?: return
    }

    // Opens the full screen player with the album
    fun launchFullScreenPlayer() {
        fullScreenPlayerManager().launchFullScreenPlayer(album)
    }

    private fun setupSections() {
        if (!::currentTrack.isInitialized) return
        // A null sections list becomes empty, so the container keeps its layout visibility and
        // nothing is set up.
        val sections = (currentTrack.sections ?: mutableListOf()).toMutableList()

        if (sections.isNotEmpty()) {
            binding.sectionsContainer.visible()

            // Get Timeline from TimelineDataStore
            val timelineFromStore = TimelineDataStore.currentTimeline
            // The persons and sections are set on the result of copy(), not on
            // TimelineDataStore.currentTimeline itself.
            val timeline = timelineFromStore?.copy()?.apply {
                this.detailPersons = currentTrack.persons
                this.sections = sections
            }

            if (timeline != null) {
                binding.sectionsContainer.setup(
                    requireActivity(),
                    sections,
                    timeline,
                    isDeviceConnected = isDeviceConnected()
                )
                return
            }

            // The container has already been made visible, but without a timeline it stays
            // unconfigured.
            Timber.w("FragmentPodcastDetails: Timeline not available, skipping section setup")
        }
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()

        // Reads currentTrack, which throws if no track argument was given; albumId and albumName
        // are set only in bindTrackDetails.
        AnalyticsGenericModel(
            AnalyticsPlaylistModel(albumId, albumName, "podcast"),
            AnalyticsTrackModel(
                currentTrack.id,
                currentTrack.title,
                currentTrack.jingle.buildType(),
            )
        ).also {
            BALAnalytics.getInstance().track("bal.episode.open", it)
        }
    }

    private fun bindTrackDetails() {
        binding.content.fadeIn()
        hideLoader()
        // Here track and currentTrack are the same object, since loadArguments assigned
        // currentTrack from tr.
        tr?.let { track ->
            albumName = album?.name.orEmpty()
            albumId = album?.id ?: 0

            updateFavoriteView(isFromFavorite)

            binding.titleTV.text = currentTrack.title
            binding.descriptionTV.text =
                currentTrack.description?.let { it.toReadableText() }


            // Linkify adds URLSpans to the text the view currently holds, and the next lines read
            // those spans and their offsets.
            Linkify.addLinks(binding.descriptionTV, Linkify.WEB_URLS)

            val urls = binding.descriptionTV.urls

            val text: Spannable = SpannableString(binding.descriptionTV.text)

            binding.descriptionTV.movementMethod =
                LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click

            // Sets the same toReadableText() output again, which has no spans, so the link spans
            // must be copied back below.
            binding.descriptionTV.text = currentTrack.description?.toReadableText()

            // convert Spanned to Spannable
            val text2: Spannable = SpannableString(binding.descriptionTV.text)
            for (url in urls) {
                // Each span is reapplied at the offsets it had in the linkified copy; for example,
                // a link at 12..40 there goes to 12..40 here, which holds only because both texts
                // come from the same description.
                text2.setSpan(url, text.getSpanStart(url), text.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.descriptionTV.text = text2


            setupPlayButton()

            BlurUtils.loadSongCover(
                currentTrack.cover_image_url,
                binding.podcastImage.context,
                imageView = binding.podcastImage,
                imgBlur = binding.imgBlur,
                rs = RenderScript.create(binding.podcastImage.context)
            )

            updateProgressHeader()
            binding.favoriteOption.setOnClickListener {
                context?.let {
                    // The third argument is true when the episode already counts as a favorite;
                    // onRemove clears isFromFavorite, and onAdd stores the album.
                    playlistVM.onFavoritesClicked(
                        requireContext(),
                        track,
                        favoriteAdded || isFromFavorite,
                        onRemove = ::clearFromFavorite,
                        onAdd = { addAlbumToFavorites(it) }
                    )
                }
            }
            binding.toolbar.setRightSafeClickListener {
                shareTrack(track)
            }

            binding.downloadProgressView.setTrack(currentTrack,
                object : BALDownloadView.OnDownloadViewListener {
                    override fun onDownloadStarted() {
                        trackDownloadEvent(currentTrack, false)
                    }

                    override fun onDownloadFinished() {
                    }

                    override fun onDownloadRemoved() {
                        // GlobalScope lets the database delete outlive the fragment; a null id is
                        // passed as 0.
                        GlobalScope.launch(Dispatchers.IO) {
                            OfflineUtils.deleteContentDB(requireContext(), currentTrack.id ?: 0)
                        }

                        // The update event is posted only while this screen is at least RESUMED,
                        // but the removal is always sent to analytics.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
                            EventBus.getDefault().post(PodcastUpdatedEvent(currentTrack))
                        trackDownloadEvent(currentTrack, true)
                    }

                    override fun onDownloadStopped() {

                    }

                })
            binding.downloadProgressView.updateUIStatus()
        }
    }

    private fun shareTrack(track: TrackListItem) {
        DeeplinkShareUtils.share(requireContext(), track, album?.id)
    }

    /**
     * Sends "bal.episode.remove_download" when removed is true and "bal.episode.download"
     * otherwise, always with track type "song".
     */
    private fun trackDownloadEvent(track: TrackListItem, removed: Boolean) {
        val model = AnalyticsGenericModel(
            AnalyticsPlaylistModel(track.albumId, track.albumName, "podcast"),
            AnalyticsTrackModel(track.id, track.title, "song")
        )
        if (removed) {
            BALAnalytics.getInstance().track("bal.episode.remove_download", model)
        } else {
            BALAnalytics.getInstance().track("bal.episode.download", model)
        }
    }

    private fun togglePlayback() {
        // Pausing goes through the mini player rather than the player service.
        if (isPlaying) {
            binding.playBtn.pause()
            miniPlayerManager().togglePlayPause()

            isPlaying = false
        } else {
            // Finds this episode's position in podcastItems; for items [A, B, C] with B shown,
            // podcastIndex becomes 1, and an episode that is missing gives indexOf's -1.
            val index = album?.podcastItems?.let {
                val item = album?.podcastItems?.find { item -> item.id == currentTrack.id }

                it.indexOf(item)
            }
            index?.let {
                album?.podcastIndex = it
            }

            binding.playBtn.play()
            // onPlayPlayer calls play again, or playLivestream for a livestream album, and sets
            // isPlaying.
            onPlayPlayer(true)
            pantherPlayerService()?.apply {
                // resetResponse is called before onPlayPodcast, which receives the album with the
                // podcastIndex set above.
                resetResponse()
                onPlayPodcast(album!!)
            }

            isPlaying = true
        }
    }

    private fun updatePlayButton() {
        //Check Player Widget
        if (pantherPlayerService()?.albumId != albumId ||
            pantherPlayerService()?.currentTrackType() == TrackListItem.TrackType.SONG
        ) {
            binding.playBtn.visibility = View.VISIBLE

            // The shown state comes from the mini player, checked against this episode's id.
            isPlaying = miniPlayerManager().isCurrentSongPlaying(currentTrack.id)
            if (isPlaying)
                binding.playBtn.play()
            else
                binding.playBtn.pause()
        } else {
            binding.playBtn.visibility = View.INVISIBLE
        }
    }

    private fun updateFavoriteView(isFavorite: Boolean) {
        // Builds a fresh view each time, and removeAllViews keeps exactly one child in
        // favoriteOption.
        val favoriteView = BALFavoriteView(requireContext())
        binding.favoriteOption.removeAllViews()


        if (isFavorite) {
            favoriteView.select()
            binding.favoriteOption.addView(favoriteView)
        } else {
            favoriteView.deselect()
            binding.favoriteOption.addView(favoriteView)
        }
    }

    //---------------------------------------------------------------------------- EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteAddedEvent(event: FavoriteAddedEvent) {
        // Both flags are set, so a later favorites click is treated as a removal.
        updateFavoriteView(true)
        favoriteAdded = true
        isFromFavorite = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteRemovedEvent(event: FavoriteRemovedEvent) {
        updateFavoriteView(false)
        favoriteAdded = false
        isFromFavorite = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: PlayerStateEvent) {
        // Events for other albums are ignored.
        if (event.albumId == albumId) {
            updatePlayButton()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPodcastDurationEvent(event: PodcastDurationEvent) {
        // Guards against a missing track argument and a null id, and only updates progress for the
        // episode on screen.
        if (::currentTrack.isInitialized && currentTrack.id != null && currentTrack.id == event.currentPodcastId) {
            currentTrack.progress = event.currentPosition

            updateProgressHeader()
        }
    }

    //---------------------------------------------------------------------------- Favorite methods

    private fun clearFromFavorite() {
        isFromFavorite = false
    }

    private fun addAlbumToFavorites(context: Context) {
        album?.let { favoriteAlbum ->
            lifecycleScope.launch(Dispatchers.IO) {
                val albumsDao = FavoritesDb.getDatabase(context).getAlbumsDao()
                favoriteAlbum.last_date_added = System.currentTimeMillis()
                albumsDao.insert(favoriteAlbum)
            }
        }
        // Set right away, before the insert has finished.
        isFromFavorite = true
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning to this screen after the player moved to another
        // track closes it.
        syncPlayerTrack()
    }

    private fun updateProgressHeader() {
        // Used as the separator between the date and the time left.
        val minute = " • "

        val dateString =
            if (currentTrack.release_date != null) DateUtils.formatDateByUserLocale(
                currentTrack.release_date ?: "",
                "yyyy-MM-dd"
            ) + minute else ""

        // using Kotlin time
        val timeLeft = currentTrack.duration.toDuration(DurationUnit.MILLISECONDS) -
            currentTrack.progress.toDuration(DurationUnit.MILLISECONDS)

        val timeLeftString: String = DurationFormat().format(timeLeft)

        val text: String
        // Any progress adds the "left" suffix and shows the bar with max=duration and
        // progress=position, both converted to Int milliseconds; with zero progress, the full
        // duration is shown without the suffix and the bar is hidden.
        if (currentTrack.progress > 0L) {
            text = dateString + timeLeftString + " " + getString(R.string.left)

            binding.progressRadio.visible()
            binding.progressRadio.max = currentTrack.duration.toInt()
            binding.progressRadio.progress = currentTrack.progress.toInt()
        } else {
            text = dateString + timeLeftString

            binding.progressRadio.invisible()
        }

        binding.headerTV.text = text
    }

    override fun backBtnEnabled(): Boolean {
        // Always enables the back button on this screen.
        return true
    }
}
