package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.livestream.metadata.LivestreamMetadataSocketIOManager
import com.talvafen.panther.sdk.feature.livetv.LiveTVPlayerActivity
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamTrackEvent
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.PartOfAudioGroupResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.Results
import com.talvafen.panther.sdk.feature.player.livestream.ui.LiveStreamViewModel
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Full-screen player for a live-stream album. It loads the album detail, then the audio groups
 * when the album belongs to one, and only then starts or syncs playback. It shows the current live
 * track's metadata, or the album's when no track is known, and it also reacts to EventBus events
 * for track updates, audio group selection and player state.
 */
class LiveStreamFullScreenPlayerFragment : FullScreenPlayerFragment() {
    /**
     * Obtained from the activity's ViewModelProvider, so the instance is shared with other
     * fragments of the same activity rather than owned by this fragment.
     */
    private lateinit var liveStreamViewModel: LiveStreamViewModel
    /**
     * Null whenever no track metadata is known. Sharing then falls back to the album, and the
     * stream is started without a track.
     */
    private var currentLiveTrack: LiveStreamTrackItem? = null

    /**
     * Set when the live TV button pauses the audio and opens the video. It is consumed once by the
     * delayed check in onResume.
     */
    private val resumeOnReturn = AtomicBoolean(false)
    /**
     * Records a pause the user chose. After a restart, the start blocks pause the new stream again
     * and then clear the flag.
     */
    private val userPaused = AtomicBoolean(false)
    /**
     * Reset by setupLiveStreamPlayback. Both start blocks guard on getAndSet(true), so only
     * whichever of them checks first starts or syncs playback for that setup.
     */
    private val liveStartHandled = AtomicBoolean(false)

    /**
     * Static state, shared by every instance of this fragment. loadAudioGroups clears it whenever
     * a non-empty group list arrives.
     */
    companion object {
        fun isSuperHighlightSection() = superHighlightSection
        fun setSuperHighlightSection(myVar: Boolean) {
            superHighlightSection = myVar
        }

        private var superHighlightSection: Boolean = false
    }

    /**
     * Set to true whenever an AudioLiveStreamEvent arrives.
     */
    var shouldChange = false
    /**
     * -1 means no audio group is known. The value is a suffix in preference keys, so -1 yields
     * keys such as "lastLiveStreamSelectedName-1".
     */
    private var currentAudioGroupId = -1
    /**
     * The last cover URL passed to showCover, or an empty string when that URL was null.
     */
    private var coverImageUrl = ""
    /**
     * Results of the last non-empty audio group response. It keeps its old value when a response
     * comes back empty.
     */
    var currentAudioGroupLists: ArrayList<Results> = arrayListOf()


    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     * The matching unregister happens only in onDestroy.
     */
    override fun configureView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        liveStreamViewModel =
            ViewModelProvider(requireActivity())[LiveStreamViewModel::class.java]

        super.configureView()
        // A live stream has no finite position, so the live label is shown and the seek bar and
        // both time labels are hidden.
        binding.liveLabel.root.visibility = View.VISIBLE
        showCommandsContainer()
        hideTrackProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in configureView, so events are received until the fragment
        // itself is destroyed.
        EventBus.getDefault().unregister(this)
    }

    private fun hideTrackProgress() {
        binding.sbProgress.visibility = View.INVISIBLE
        binding.txtTrackPlayed.visibility = View.INVISIBLE
        binding.txtTrackRemaining.visibility = View.INVISIBLE
    }

    /**
     * Also re-run by onPlayerStateEvent after the user switches station. The loader stays visible
     * until one of the start paths hides it.
     */
    override fun loadSongs() {
        showListLoader()
        loadDetailThenAudioGroups(currentAlbum.id) {
            setupLiveStreamPlayback()
        }
    }

    /**
     * onDone runs only once partOfAudioGroup is non-null. When it is true, onDone is deferred
     * until loadAudioGroups and loadSavedAlbum finish, and by then currentAlbum may have been
     * replaced.
     */
    private fun loadDetailThenAudioGroups(
        albumId: Int,
        onDone: () -> Unit
    ) {
        liveStreamViewModel.getDetailResponseData(albumId)
            .observe(viewLifecycleOwner) { detailResponse ->
                // Nothing happens while it is unknown whether the album belongs to an audio group
                detailResponse.partOfAudioGroup?.let { partOfAudioGroup ->
                    if (partOfAudioGroup) {
                        // Only the first id counts. For example, [12, 40] gives 12, while a null
                        // or empty list gives -1.
                        currentAudioGroupId = detailResponse.audioGroupIds?.getOrNull(0) ?: -1
                        loadAudioGroups(onDone)
                    } else {
                        onDone()
                    }
                }
            }
    }


    /**
     * The service is reset and told the live channel album, and a placeholder track carrying only
     * the album id and name is set. It then fetches songs and the current track, starts or syncs
     * playback, and wires the live TV button.
     */
    private fun setupLiveStreamPlayback() {
        pantherPlayerService()?.resetResponse()
        pantherPlayerService()?.liveChannelAlbum = currentAlbum
        liveStartHandled.set(false)
        currentTrack = TrackListItem(
            albumId = currentAlbumId,
            albumName = currentAlbum.name
        )

        observeSongs()
        loadCurrentTrack()

        val playerAlbumId = miniPlayerManager().currentSongItemId()
        val albumId = currentAlbum.id

        if (!liveStartHandled.getAndSet(true)) {
            // A null player id also differs from the album id. For example, if the player is on
            // item 7 and the album is 9, the stream for 9 is started.
            if (playerAlbumId?.toInt() != albumId) {
                pantherPlayerService()?.onPlayLiveStream(currentAlbum)
            } else {
                var playing = miniPlayerManager().isCurrentSongPlaying(currentAlbum.id)
                // When forcePlay is set and this album is loaded but paused, the service is
                // resumed and the UI is shown as playing.
                if (forcePlay && !playing) {
                    pantherPlayerService()?.onResume()
                    playing = true
                }
                onPlayPlayer(playing)
            }
            // When the user had paused before a station switch, the freshly started stream is
            // paused again, and the flag is consumed.
            if (userPaused.get()) {
                pantherPlayerService()?.pause()
                userPaused.set(false)
            }
        }

        val liveUrl = currentAlbum.live_video_url
        // A non-empty video URL shows the live TV button. Tapping it pauses the audio, marks
        // resumeOnReturn and opens the video player, and onResume later resumes the audio.
        if (!liveUrl.isNullOrEmpty()) {
            binding.liveStreamTv.visible()
            binding.liveStreamTv.setSafeOnClickListener {
                resumeOnReturn.set(true)
                pantherPlayerService()?.pause()
                LiveTVPlayerActivity.startLiveTV(
                    requireContext(),
                    currentAlbum.live_video_url,
                    currentAlbum.id,
                    currentAlbum.name
                )
            }
        } else {
            binding.liveStreamTv.invisible()
        }

        hideListLoaderWithoutDelay()
    }

    /**
     * The fetch is triggered first and then observed. Only content not yet handled is stored into
     * detailResponse.
     */
    private fun observeSongs() {
        playerViewModel.getSongs(currentAlbum, false, false, false)
        playerViewModel.getSongs().observe(viewLifecycleOwner) { resource ->
            resource?.getContentIfNotHandled()?.let { detailResponse = it }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveStreamTrackEvent(event: LiveStreamTrackEvent) {
        // Updates for any other album are ignored. An empty payload clears the track and restores
        // the album's own metadata.
        if (currentAlbumId != event.albumId) return
        val response = event.liveTrackResponse
        if (response.data.isNullOrEmpty()) {
            currentLiveTrack = null
            showAlbumMetadata()
        } else {
            applyTrackResponse(response)
        }
    }

    /**
     * The observer is tied to the fragment's lifecycle, not the view's. Every emission updates the
     * metadata and then calls playLiveStreamWithCurrentTrack, so any currentLiveTrack it found is
     * passed to the stream start.
     */
    private fun loadCurrentTrack() {
        liveStreamViewModel.launchLiveStreamCurrentTrack(currentAlbum.id)
            .observe(this) { response ->
                if (response == null || response.data.isNullOrEmpty()) {
                    currentLiveTrack = null
                    showAlbumMetadata()
                } else {
                    applyTrackResponse(response)
                }
                playLiveStreamWithCurrentTrack()
            }
    }

    /**
     * Same start and sync steps as setupLiveStreamPlayback, but it hands currentLiveTrack to
     * onPlayLiveStream. Because of liveStartHandled, only one of the two start blocks acts per
     * setup, while the button wiring runs every time.
     */
    private fun playLiveStreamWithCurrentTrack() {
        val playerAlbumId = miniPlayerManager().currentSongItemId()
        val albumId = currentAlbum.id

        if (!liveStartHandled.getAndSet(true)) {
            if (playerAlbumId?.toInt() != albumId) {
                pantherPlayerService()?.onPlayLiveStream(currentAlbum, currentLiveTrack)
            } else {
                var playing = miniPlayerManager().isCurrentSongPlaying(currentAlbum.id)
                if (forcePlay && !playing) {
                    pantherPlayerService()?.onResume()
                    playing = true
                }
                onPlayPlayer(playing)
            }
            if (userPaused.get()) {
                pantherPlayerService()?.pause()
                userPaused.set(false)
            }
        }

        val liveUrl = currentAlbum.live_video_url
        if (!liveUrl.isNullOrEmpty()) {
            binding.liveStreamTv.visible()
            binding.liveStreamTv.setSafeOnClickListener {
                resumeOnReturn.set(true)
                pantherPlayerService()?.pause()
                LiveTVPlayerActivity.startLiveTV(
                    requireContext(),
                    currentAlbum.live_video_url,
                    currentAlbum.id,
                    currentAlbum.name
                )
            }
        } else {
            binding.liveStreamTv.invisible()
        }

        hideListLoader()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun applyTrackResponse(response: LiveStreamTrackResponse) {
        val data = response.data
        if (!data.isNullOrEmpty()) {
            // Only the first music entry of the first data item is used. When data is non-empty
            // but that entry is missing, nothing on screen changes and currentLiveTrack keeps its
            // previous value.
            val track: LiveStreamTrackItem? =
                data[0]?.metadata?.music?.getOrNull(0)

            if (track != null) {
                currentLiveTrack = track
                showCover(track.coverImageUrl)
                val artistName = LivestreamMetadataSocketIOManager.getArtistName(track)
                binding.txtTitleMain.text = track.title
                binding.txtArtistMain.text = artistName
                // The resolved artist name is stored on the track so later consumers of
                // currentLiveTrack see the same text as the screen.
                track.artistsUIName = artistName
            }
        } else {
            showAlbumMetadata()
        }
    }

    /**
     * Empty results hide the group selector and continue straight to onDone. Otherwise the
     * selector label comes from the saved name for this group, or else from the group whose
     * audioContent matches the current album id.
     */
    private fun loadAudioGroups(onDone: () -> Unit) {
        liveStreamViewModel.getAudioCroups(currentAlbum.id)
            .observe(viewLifecycleOwner) { audioGroupsResponse: PartOfAudioGroupResponse ->
                val radioGroups = audioGroupsResponse.results
                if (radioGroups.isEmpty()) {
                    binding.radioGroupsHolderId.gone()
                    onDone()
                    return@observe
                }

                binding.radioGroupsHolderId.visible()

                superHighlightSection = false

                currentAudioGroupLists = radioGroups
                val lastSelected =
                    BALSharedPreferencesManager.getInstance().sp.getString(
                        "lastLiveStreamSelectedName$currentAudioGroupId",
                        ""
                    )

                // With the "" default, the label is first set to an empty string. The next block
                // then replaces it when nothing was saved.
                lastSelected?.let {
                    binding.defaultRadioGroupItemId.text = it
                }

                if (lastSelected.isNullOrEmpty() && radioGroups.isNotEmpty()) {
                    // If no group matches the album id, the label is set to null and shows
                    // nothing.
                    val defaultItem = radioGroups.firstOrNull {
                        it.audioContent == currentAlbum.id
                    }
                    binding.defaultRadioGroupItemId.text = defaultItem?.name
                }

                // The listener is replaced on each emission. The bottom sheet receives the group
                // id and album id that are current at tap time.
                binding.radioGroupsHolderId.setOnClickListener {
                    val currentAudioGroupSheetDialog = LiveStreamAudioGroupSheetDialog()
                    currentAudioGroupSheetDialog.setCurrentAudioGroupId(currentAudioGroupId)
                    currentAudioGroupSheetDialog.setCurrentAlbumId(currentAlbumId)

                    BALNavigatorUtils.showBottomSheetDialog(
                        requireActivity(),
                        currentAudioGroupSheetDialog
                    )
                }

                loadSavedAlbum(onDone)
            }
    }

    /**
     * Reads the album JSON that onPlayerStateEvent stores under "gsonCurrentLiveStreamSelected"
     * plus the group id. If one exists, it replaces the current album before onDone, so playback
     * starts on the last chosen station.
     */
    private fun loadSavedAlbum(onDone: () -> Unit) {
        val data =
            BALSharedPreferencesManager.getInstance().sp.getString(
                "gsonCurrentLiveStreamSelected$currentAudioGroupId",
                ""
            )

        if (data.isNullOrEmpty()) {
            onDone()
            return
        }

        val album = Gson().fromJson(data, Album::class.java)
        // Gson returns null for a JSON literal null, in which case the current album is kept.
        // setupAlbumInfo still runs either way.
        if (album != null) {
            currentAlbum = album
            currentAlbumId = album.id
        }
        setupAlbumInfo()
        onDone()
    }

    private fun showAlbumMetadata() {
        showCover(currentAlbum.og_image_url)
        binding.txtTitleMain.text = currentAlbum.name_display
        binding.txtArtistMain.text = currentAlbum.subtitle
    }

    /**
     * Besides loading the big cover, the adapter's list is replaced with a single item that holds
     * only this cover URL, and only position 0 is refreshed.
     */
    private fun showCover(url: String?) {
        coverImageUrl = url.orEmpty()
        loadSongCover(url)
        tracksListAdapter?.apply {
            setSongs(mutableListOf(TrackListItem(cover_image_url = url)))
            notifyItemChanged(0)
        }
    }

    override fun backBtnEnabled(): Boolean {
        return true
    }

    override fun canExecuteOnBackPressed(): Boolean {
        return true
    }

    /**
     * isPlaying comes from the base class. Pausing goes through the live-stream-specific pause,
     * and userPaused records the choice so that a later restart respects it.
     */
    override fun onPlayBtnClicked() {
        if (isPlaying) {
            userPaused.set(true)
            pantherPlayerService()?.pauseLiveStreamPlayer()
        } else {
            userPaused.set(false)
            pantherPlayerService()?.resume()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: AudioLiveStreamEvent) {
        event.name?.let {
            binding.defaultRadioGroupItemId.text = it
        }
        shouldChange = true
        event.itemId?.let { itemId ->
            liveStreamViewModel.getDetailResponseConvertedToAlbum(itemId.toInt())
                .observe(viewLifecycleOwner) { album ->
                    currentAlbum = album
                    currentAlbumId = currentAlbum.id
                    val selectedJson = Gson().toJson(album)
                    BALSharedPreferencesManager
                        .applyString("gsonCurrentLiveStreamSelected$currentAudioGroupId", selectedJson ?: "")

                    // Captures the current pause state before reloading. For example, switching
                    // stations while paused leaves the new station paused.
                    userPaused.set(pantherPlayerService()?.isPaused() == true)
                    loadSongs()
                    setupAlbumInfo()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the audio that was paused for the live TV once this screen is shown again
        Handler(Looper.getMainLooper()).postDelayed({
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@postDelayed
            if (pantherPlayerService()?.isPaused() != true) return@postDelayed
            if (pantherPlayerService()?.isLiveStreamAlbumPaused(currentAlbumId) != true) return@postDelayed

            if (resumeOnReturn.get()) {
                resumeOnReturn.set(false)
                pantherPlayerService()?.resume()
            }
        }, 300)
    }


    /**
     * Favorites have no action on this screen.
     */
    override fun onFavoriteClicked() {
    }

    override fun onShareBtnClicked() {
        // With a known live track, a LIVESTREAM-mode item carrying the track's title and cover
        // plus the album id is shared. Otherwise the album itself is shared.
        val shareTarget = currentLiveTrack?.let {
            TrackListItem(
                title = it.title,
                mode = HighlightItemTypes.LIVESTREAM.type,
                cover_image_url = it.coverImageUrl,
                albumId = currentAlbumId,
                albumName = currentAlbum.name_display
            )
        }

        if (shareTarget != null) {
            DeeplinkShareUtils.share(requireContext(), shareTarget, currentAlbum.id)
        } else {
            DeeplinkShareUtils.share(requireContext(), currentAlbum)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPlayerState(event: PlayerStateEvent) {
        onPlayPlayer(event.isPlaying)
    }

}
