/*
 * Requests livestream playlist details, audio groups, the current track, history and the current
 * show for the livestream player, and holds small pieces of screen state. Each public getter makes
 * a fresh MutableLiveData, builds a URL or id, and runs its private fetch only inside
 * isBALSessionValid. The fetch enqueues an asynchronous repository call and passes the LiveData to
 * a callback. The caller therefore gets the LiveData back at once, before any response, and each
 * call makes a new one to observe.
 */
package com.talvafen.panther.sdk.feature.player.livestream.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.feature.livestream.model.CurrentShow
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.PartOfAudioGroupResponse
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository

internal class LiveStreamViewModel(application: Application) :
    BALBaseViewModel(application) {

    private val playlistRepository = PlaylistRepository(application)

    //current album id
    var currentAlbum: Int = 0
    //saved scrolly
    var scrollY = 0

    // tracks selected map
    var selectedMap = HashMap<String, Int>()

    // current show live data variable
    private val currentShowData = MutableLiveData<CurrentShow>()
    /**
     * Read-only view of the current show; only code in this class can post to the private
     * MutableLiveData behind it.
     */
    val currentShowLiveData: LiveData<CurrentShow> = currentShowData

    fun getDetailResponseData(id: Int): MutableLiveData<DetailResponse> {
        val data = MutableLiveData<DetailResponse>()
        // For id 42 this yields getPlaylistGroup() followed by /playlist/42, with no trailing
        // slash.
        val url = BALEndPoints.getPlaylistGroup() + "/playlist/" + id
        isBALSessionValid { fetchDetailResponse(this, url, data) }
        return data
    }

    /**
     * Uses the same URL and repository request as getDetailResponseData but passes the id to a
     * callback that delivers an Album instead of the raw DetailResponse.
     */
    fun getDetailResponseConvertedToAlbum(id: Int): MutableLiveData<Album> {
        val data = MutableLiveData<Album>()
        val url = BALEndPoints.getPlaylistGroup() + "/playlist/" + id
        isBALSessionValid { fetchDetailResponseAlbum(this, url, data, id) }
        return data
    }

    fun getAudioCroups(appGroupId: Int): MutableLiveData<PartOfAudioGroupResponse> {
        val data = MutableLiveData<PartOfAudioGroupResponse>()
        // Unlike the playlist URLs this one ends with a slash: appGroupId 7 gives getAppGroup()
        // followed by /audio-group-content/7/.
        val url = BALEndPoints.getAppGroup() + "/audio-group-content/" + appGroupId + "/"
        isBALSessionValid { fetchAudioGroups(this, url, data) }
        return data
    }

    /**
     * The view model is passed in explicitly and the repository is reached through it; the
     * callback decides what ends up in data.
     */
    private fun fetchAudioGroups(
        liveStreamViewModel: LiveStreamViewModel,
        url: String,
        data: MutableLiveData<PartOfAudioGroupResponse>
    ) {
        liveStreamViewModel.playlistRepository
            .getPartOfAudioGroups(url)
            .enqueue(PartOfAudioGroupCallback(data))
    }

    private fun fetchDetailResponseAlbum(
        liveStreamViewModel: LiveStreamViewModel,
        url: String,
        data: MutableLiveData<Album>,
        groupId: Int
    ) {
        liveStreamViewModel.playlistRepository
            .testDetailResponse(url)
            .enqueue(DetailResponseAlbumCallback(data, liveStreamViewModel, groupId))
    }

    private fun fetchDetailResponse(
        liveStreamViewModel: LiveStreamViewModel,
        url: String,
        data: MutableLiveData<DetailResponse>
    ) {
        liveStreamViewModel.playlistRepository
            .testDetailResponse(url)
            .enqueue(DetailResponseCallback(data))
    }

    fun launchLiveStreamCurrentTrack(id: Int): MutableLiveData<LiveStreamTrackResponse> {
        // currentAlbum is set before the session check, so it changes even if the request is never
        // sent.
        currentAlbum = id
        val data = MutableLiveData<LiveStreamTrackResponse>()
        isBALSessionValid { fetchLiveStreamCurrentTrack(this, id, data) }
        return data
    }


    private fun fetchLiveStreamCurrentTrack(
        liveStreamViewModel: LiveStreamViewModel,
        id: Int,
        data: MutableLiveData<LiveStreamTrackResponse>
    ) {
        // Besides data, the callback receives the view model and the album id.
        liveStreamViewModel.playlistRepository
            .getLiveStreamCurrentTrack(id)
            .enqueue(LiveStreamCurrentTrackCallback(data, liveStreamViewModel, id))
    }


    fun getLivestreamHistory(id: Int): MutableLiveData<List<LivestreamHistoryItem>> {
        val data = MutableLiveData<List<LivestreamHistoryItem>>()
        isBALSessionValid { fetchLivestreamHistory(this, id, data) }
        return data
    }

    private fun fetchLivestreamHistory(
        liveStreamViewModel: LiveStreamViewModel,
        id: Int,
        data: MutableLiveData<List<LivestreamHistoryItem>>
    ) {
        liveStreamViewModel.playlistRepository
            .getLivestreamHistory(id)
            .enqueue(LivestreamHistoryCallback(data, liveStreamViewModel, id))
    }

    /**
     * Returns nothing; the callback gets only the view model, so the result does not come back
     * through a returned LiveData.
     */
    fun getCurrentLiveShow(id: Int) {
        isBALSessionValid { fetchCurrentLiveShow(this, id) }
    }

    private fun fetchCurrentLiveShow(liveStreamViewModel: LiveStreamViewModel, id: Int) {
        liveStreamViewModel.playlistRepository
            .getLivestreamCurrentShow(id)
            .enqueue(CurrentLiveShowCallback(liveStreamViewModel))
    }

}
