/*
 * Shows the episode list for a single podcast album passed in the fragment arguments.
 * configureView reads the album, records it and asks the view model for its songs. The songs
 * observer builds the podcast list on an IO coroutine, then buildTrackList creates a
 * PodcastAdapter on the main thread and attaches it to the RecyclerView. If the request fails, a
 * stored offline copy of the album is used when one exists; otherwise the fragment shows the
 * message and goes back. A pending deeplink track is opened once tracks are loaded, and the check
 * runs again on every resume.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import android.renderscript.RenderScript
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.data.timeline.TimelineDataStore
import com.talvafen.panther.sdk.databinding.FragmentPodcastBinding
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal class FragmentPodcast : FragmentPodcastList(), PodcastAdapter.OnTrackItemClickListener {

    /**
     * Assigned in binding(); buildTrackList reads episodesList from it, so binding() must have run
     * first.
     */
    private lateinit var viewBinding: FragmentPodcastBinding
    private lateinit var renderScript: RenderScript

    override fun binding(): ViewBinding {
        viewBinding = FragmentPodcastBinding.inflate(layoutInflater, containerGroup, false)
        return viewBinding
    }

    private fun observeViewModel() {
        val songObserver = handleSongsEvent()
        // The non-null assertion holds because configureView calls this only inside
        // currentPodcastAlbum?.let.
        playListDetailVM.getSongs(currentPodcastAlbum!!, true, false, false)
        playListDetailVM.songs.observe(viewLifecycleOwner, songObserver)
        playListDetailVM.error.observe(viewLifecycleOwner) { handleErrorEvent(it) }
    }

    override fun configureView() {
        super.configureView()
        showLoader()
        renderScript = RenderScript.create(context)

        // A missing "item" argument, or one that is not an Album, leaves the album null, so
        // nothing is added, requested or observed.
        currentPodcastAlbum = arguments?.get("item") as? Album
        addCurrentAlbum()
        currentPodcastAlbum?.let {
            albumName = it.name_display
            albumId = it.id
            observeViewModel()
        }
        callNetworkConnection()
    }

    /**
     * Handle deeplink navigation to open a specific track/episode
     */
    fun checkDeeplinkNavigation() {
        podcastAdapter?.let { adapter ->
            if (adapter.tracks.isNotEmpty()) {
                val deeplinkTrackId = BALPlayer.trackId
                // A positive id means a deeplink is pending; it is reset before the coroutine
                // starts, so a later call from onResume or buildTrackList does not open it a
                // second time.
                if (deeplinkTrackId > 0) {
                    // Reset the deeplink trackId so it doesn't get opened again
                    BALPlayer.resetTrack()

                    // Wait briefly before opening the track
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(600)
                        adapter.tryOpenId(deeplinkTrackId)
                    }
                }
            }
        }
    }

    /**
     * add current album to the album list
     */
    private fun addCurrentAlbum() {
        currentPodcastAlbum?.let {
            albums.add(it)
        }
    }

    private fun handleSongsEvent() = Observer<VMEvent<DetailResponse>?> {
        // Acts only when getContentIfNotHandled yields content, then keeps the response for later
        // use.
        it?.getContentIfNotHandled()?.let { response ->
            detailResponse = response
            detailResponse?.let {
                // Builds the list off the main thread; buildTrackList then moves to Main before
                // touching views.
                GlobalScope.launch(Dispatchers.IO) {
                    list = BALPodcastManager.getInstance().buildPodcastList(
                        currentPodcastAlbum,
                        detailResponse
                    )
                    BALPlayerManager.getInstance()
                        .updateRevisionStatus(it.id, it.revision)
                    buildTrackList(response)
                }
            }
        }
    }

    private fun handleErrorEvent(event: VMEvent<*>) {
        (event.getContentIfNotHandled() as String?)?.let { message ->
            if (OfflineUtils.getOfflineAlbum(requireContext(), albumId) != null) {
                // Offline fallback: the stored songs replace list, and buildTrackList(null) leaves
                // the timeline's persons, articles and pdfs null.
                list = OfflineUtils.getOfflineAlbum(requireContext(), albumId)!!.songs as ArrayList<TrackListItem>
                buildTrackList(null)
            } else {
                // With no offline copy, the fragment clears the loader and the service response,
                // shows the error text and navigates back.
                hideLoader()
                pantherPlayerService()?.resetResponse()
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                activity?.onBackPressed()
            }
        }
    }

    override fun internetAvailable() {
        // Both callbacks read isDeviceConnected() instead of passing a fixed flag, so the adapter
        // gets the state at call time.
        podcastAdapter?.offlineModeOnOff(isDeviceConnected())
    }

    override fun internetUnavailable() {
        podcastAdapter?.offlineModeOnOff(isDeviceConnected())
    }

    override fun onResume() {
        super.onResume()
        // Check for deeplink navigation when coming back to this fragment
        checkDeeplinkNavigation()
    }

    override fun backBtnEnabled(): Boolean = true

    private fun buildTrackList(response: DetailResponse?) {
        GlobalScope.launch(Dispatchers.Main) {
            list?.let { songList ->
                // Return early if the timeline is not available
                val timeline = TimelineDataStore.currentTimeline?.copy()
                if (timeline == null) {
                    Timber.w("FragmentPodcast: Timeline not available, skipping podcast setup")
                    return@launch
                }
                timeline.detailPersons = response?.persons
                timeline.articles = response?.articles
                timeline.pdfs = response?.pdfs
                // The fragment may be detached by the time the coroutine runs; requireActivity()
                // below would throw in that case.
                if (activity == null) return@launch
                podcastAdapter =
                    PodcastAdapter(
                        requireActivity(),
                        timeline,
                        response,
                        currentPodcastAlbum,
                        songList,
                        this@FragmentPodcast,
                        isDeviceConnected()
                    )

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                (viewBinding.episodesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                viewBinding.episodesList.layoutManager = layoutManager
                viewBinding.episodesList.adapter = podcastAdapter
                // Runs only when list is non-null and a timeline exists; on the early return
                // above, the loader stays visible.
                hideLoader()

                // After setting up the track list, check for deeplink navigation
                checkDeeplinkNavigation()
            }
        }
    }
}
