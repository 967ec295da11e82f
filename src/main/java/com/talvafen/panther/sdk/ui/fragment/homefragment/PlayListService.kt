/*
 * Loads the home timeline for a PlayListVM by trying the repository cache, then the network, then
 * the copy saved in PlayListStorage. Cache and network fetches run as one tracked job in the view
 * model's scope, so each new load cancels the one before it. Every fetched timeline goes through
 * applyTimeLine, which requests embedded ads, saves the timeline, clears stale live-stream
 * selections and posts it. Failures end in loadCacheData, which reports an error event either way.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.news.HTMLAdsManager
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayListService(
    private val vm: PlayListVM,
    val context: Context,
    private val storage: PlayListStorage = PlayListStorage(vm, context),
    private val repo: PlaylistRepository = PlaylistRepository(context)
) {

    /**
     * Cancelled by load and loadPlaylistNetwork before they start a new fetch.
     */
    var jobs: Job? = null

    fun getLocalForMeScreen() {
        GlobalScope.launch(Dispatchers.IO) {
            val list = storage.getSavedTimeLine().toMutableList()
            vm.timeLinePlayRecentLocaleDBLiveData.postValue(list)
        }
    }

    fun load(screenId: Int? = null) {
        jobs?.cancel()
        jobs = vm.viewModelScope.launch(Dispatchers.IO) {
            val action = repo.getPlaylistCache(screenId)
            // A newer load may have cancelled this job while the cache was read, and returning
            // here keeps that stale result from being applied.
            if (!isActive) return@launch
            when (action) {
                is Success -> {
                    applyTimeLine(action.data)
                    // The cached timeline is shown first and then refreshed; this call also
                    // cancels the current job, which has no steps left.
                    loadPlaylistNetwork(screenId)
                }
                is Error -> {
                    loadPlaylistNetwork(screenId)
                }
            }
        }
    }

    /**
     * Reuses the first saved timeline without posting it to timeLineLiveData. It still reports
     * error_comm so the network failure is surfaced, or reports error_empty_data when nothing is
     * saved.
     */
    fun loadCacheData() {
        GlobalScope.launch(Dispatchers.IO) {
            val fromDb = storage.getSavedTimeLine()
            if (fromDb.isNotEmpty()) {
                vm.timeLine = storage.insertTimeLine(fromDb[0])
                vm.update = false
                vm.error.postValue(VMEvent("error_comm"))
            } else {
                vm.error.postValue(VMEvent("error_empty_data"))
            }
        }
    }

    fun loadPlaylistNetwork(screenId: Int? = null) {
        jobs?.cancel()
        jobs = vm.viewModelScope.launch(Dispatchers.IO) {
            val action = repo.getPlaylistNetwork(screenId)
            if (!isActive) return@launch
            when (action) {
                is Success -> {
                    applyTimeLine(action.data)
                }
                is Error -> {
                    loadCacheData()
                }
            }
        }
    }

    /**
     * Collects the target_id of the first item of each html-embedding section and skips sections
     * without items. For example, html-embedding with target 12, html-embedding with no items, and
     * a section of another type give [12].
     */
    private fun fetchAdsForSections(line: TimeLine) {
        val screenIds = ArrayList<Int>()
        (line.sections?.filter {
            it.type == "html-embedding"
        } as ArrayList<Section>?)?.forEach {
            val screenId = it.items?.firstOrNull()?.target_id?.let { target_id ->
                target_id.toInt()
            }
            screenId?.let {
                screenIds.add(it)
            }
        }
        vm.getAdsFromRemote(screenIds, HTMLAdsManager.homeEmbeddingHtmlContentList!!)
    }

    /**
     * Ads are requested from the raw timeline, while the view model and the later steps use the
     * list returned by storage.
     */
    private fun applyTimeLine(timeLine: TimeLine) {
        fetchAdsForSections(timeLine)
        val savedTimeLine = storage.insertTimeLine(timeLine)
        vm.update = false
        vm.timeLine = savedTimeLine
        clearLiveStreamSelections(savedTimeLine)
        vm.timeLineLiveData.postValue(savedTimeLine)
    }

    /**
     * Returns the list unchanged when paymentAllowed is set and isPaymentAllowed is not false.
     * Otherwise it keeps only the first timeline, copied without playlists or articles whose
     * access level is premium_users. For example, with paymentAllowed null and playlists free and
     * premium_users, only the free one remains.
     */
    private fun filterPremiumContent(timeLines: List<TimeLine>): List<TimeLine> {
        if (BALPlayer.paymentAllowed != null && BALPlayer.paymentAllowed?.isPaymentAllowed != false) {
            return timeLines
        }
        val timeLine = timeLines[0]
        val line = TimeLine(
            timeLine.id,
            timeLine.name,
            timeLine.playlists.filter { it.accessLevel != "premium_users" },
            timeLine.config
        ).apply {
            displayAlbums = timeLine.displayAlbums
            displayHighlights = timeLine.displayHighlights
            displayLegal = timeLine.displayLegal
            displayMain = timeLine.displayMain
            highlight_items = timeLine.highlight_items
            articles = timeLine.articles?.filter { it.accessLevel != "premium_users" }
            persons = timeLine.persons
            sections = timeLine.sections
            live_streams = timeLine.live_streams
        }
        return mutableListOf(line)
    }

    // Clears a stored live stream selection when its album is no longer part of the audio group
    @WorkerThread
    private fun clearLiveStreamSelections(
        timeLine: List<TimeLine>
    ) {
        // Only the first timeline is checked, and each matching playlist keys its selection by its
        // first audio group id.
        timeLine[0].playlists.filter {
            it.mode == HighlightItemTypes.LIVESTREAM.type
                    && it.partOfAudioGroup == true
        }.forEach {
            val sp =
                BALSharedPreferencesManager.getInstance().sp
            val gsonAudioGroupPlayListSelected =
                sp.getString(
                    "gsonCurrentLiveStreamSelected" + it.audioGroupIds[0].toString(),
                    ""
                )
            if (gsonAudioGroupPlayListSelected?.isNotEmpty() == true) {
                val audio = Gson().fromJson(gsonAudioGroupPlayListSelected, Album::class.java)
                val audioGroupPlaylistIds = it.audioGroupPlaylistIds
                val audioFound = audioGroupPlaylistIds?.contains(audio.id)
                // A null id list counts as not found, so the saved selection is reset.
                if (audioFound != true) {
                    BALSharedPreferencesManager.applyString(
                        "gsonCurrentLiveStreamSelected" + it.audioGroupIds[0].toString(),
                        ""
                    )
                }
            }
        }
    }
}
