/*
 * Holds the state of a playlist or album detail screen and sends detail loads through a detail
 * service or a mixer repository, then publishes the result to the songs() LiveData that subclasses
 * provide. On a normal load, getSongs records the album, clears songs() and asks the service to
 * load; sorted results come back through startSorting. startSorting works on an IO thread: it adds
 * unplayed items, sorts highlights and can launch ads, then onDataResponse caches and posts the
 * response. currentPosition is shared state: -1 means unset, the helper callback or
 * buildRandomSongPosition sets it, and clearData resets it.
 */
package com.talvafen.panther.sdk.ui.fragment.detailfragment

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.mixer.repo.MixerRepository
import com.talvafen.panther.sdk.feature.offline.OfflineData
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.ui.fragment.homefragment.HighlightListHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BasePlaylistVM(application: Application) :
    BALBaseViewModel(application), UnPlayedItemsHelper.OnAirSongPositionSelected {

    /**
     * Nullable so onCleared can drop it; every call goes through ?. so calls after clearing do
     * nothing.
     */
    private var playlistDetailService: PlaylistDetailService? = PlaylistDetailService(this, application)
    private val mixerRepository: MixerRepository = MixerRepository()
    /**
     * Last response published by onDataResponse; getMixSongs republishes it when the same album is
     * requested again, and clearData empties it.
     */
    var currentDetailResponse: DetailResponse? = null

    abstract fun currentAlbum(): Album?

    abstract fun setCurrentAlbum(album: Album)

    /**
     * The helper gets this view model as its listener, so it calls airSongPositionSelected.
     */
    var helper: UnPlayedItemsHelper? = UnPlayedItemsHelper(this)

    val error = MutableLiveData<VMEvent<String>>()
    /**
     * -1 means no position has been chosen yet.
     */
    var currentPosition = -1
    /**
     * Private source for albumDetail, which exposes it to observers as read-only LiveData.
     */
    private val albumDetailEvent = SingleLiveEvent<DetailResponse>()
    val albumDetail: LiveData<DetailResponse> = albumDetailEvent

    abstract fun songs(): MutableLiveData<VMEvent<DetailResponse>>

    /**
     * Callback from UnPlayedItemsHelper
     * Initialize currentPosition, Not updating to prevent jumping of index when compare()
     */
    override fun airSongPositionSelected(position: Int) {
        // Example: with currentPosition at -1, a report of 3 sets it to 3 and a later report of 5
        // leaves it at 3. Position 0 also counts as unset, so a later report replaces it.
        if (currentPosition == -1 || currentPosition == 0) { // update only while unset or at the start
            currentPosition = position
        }
    }

    fun buildRandomSongPosition(list: List<TrackListItem>?): Int {
        val listSize = list?.size ?: 0
        // For a size of 4 the index is random in 0..3; a null or empty list gives 0, which the
        // helper callback may still overwrite.
        val index = if (listSize > 0) {
            (0 until listSize).random()
        } else 0
        currentPosition = index
        return currentPosition
    }

    open fun clearData() {
        currentDetailResponse = null
        // Back to unset, so the next helper callback can set the position again.
        currentPosition = -1
        playlistDetailService?.cleanData()
    }

    fun getOfflineData(context: Context, albumId: Int): OfflineData? {
        return OfflineUtils.getOfflineAlbum(context, albumId)
    }

    fun getOfflineSongsList(context: Context, albumId: Int): ArrayList<TrackListItem> {
        // If there is no offline data or no songs, the result is a new empty list.
        return getOfflineData(context, albumId)?.songs as ArrayList? ?: ArrayList()
    }

    /**
     * Stores the response and publishes it to songs()
     */
    open fun onDataResponse(detailResponse: DetailResponse) {
        currentDetailResponse = detailResponse
        // postValue rather than setValue, because startSorting and getMixSongs call this from IO
        // threads.
        songs().postValue(VMEvent(detailResponse))
    }

    fun refreshData() {
        playlistDetailService?.refreshData()
    }

    /**
     * Adds unplayed items, sorts highlights, optionally launches advertisements
     * and then publishes the response
     */
    fun startSorting(
        detailResponse: DetailResponse,
        isPlaylist: Boolean = true,
        callAds: Boolean = true, mixerAds: Boolean = false
    ) {
        // Runs on GlobalScope, so the work is not cancelled with viewModelScope, and it publishes
        // only after all the steps below finish.
        GlobalScope.launch(Dispatchers.IO) {
            // After onCleared the helper is null, so track_list becomes null here.
            detailResponse.track_list = helper?.addUnPlayedItems(detailResponse, isPlaylist)
            detailResponse.displayHighlights = HighlightListHelper.sortHighlights(detailResponse)
            if (callAds) {
                // Ads are launched before the response is published.
                launchAdvertisement(mixerAds)
            }
            onDataResponse(detailResponse)
        }
    }

    fun launchAdvertisement(showAds: Boolean = false) {
        // With no current album, no ad is launched.
        currentAlbum()?.let {
            playlistDetailService?.launchAdvertisement(it.id, showAds)
        }
    }

    fun getMixSongs(album: Album) {
        viewModelScope.launch(Dispatchers.IO) {
            isBALSessionValid {
                // For the same album, the cached response is republished with no fetch; if nothing
                // is cached, nothing is published.
                if (currentAlbum()?.id == album.id) {
                    currentDetailResponse?.let {
                        onDataResponse(it)
                    }
                    return@isBALSessionValid
                }
                setCurrentAlbum(album)
                mixerRepository.getMixContentDetailCallback(album.id, object : BALRestCallback<DetailResponse> {
                    override fun onSuccess(model: DetailResponse?) {
                        // Mixer results go through the same sorting path, with mixer ads enabled
                        // and ads called.
                        model?.let { startSorting(it, mixerAds = true) }
                    }

                    override fun onError(errorMsg: String) {}
                })
            }
        }
    }

    fun getAlbumDetails(album: com.talvafen.commons.db.Album) {
        isBALSessionValid {
            // The result goes to albumDetail, not to songs().
            playlistDetailService?.launchDetailPlaylist(album) {
                albumDetailEvent.postValue(it)
            }
        }
    }

    fun getSongs(
        album: com.talvafen.commons.db.Album,
        availableOffline: Boolean,
        isPlaylist: Boolean = true,
        callAds: Boolean = true
    ) {
        isBALSessionValid {
            playlistDetailService?.album = album
            playlistDetailService?.isAvailableOffline = availableOffline
            setCurrentAlbum(album)
            // Uses setValue, so getSongs must run on the main thread; clearing first keeps the
            // previous album's list from being shown during the load.
            songs().value = null
            playlistDetailService?.load(album, isPlaylist, callAds)
        }
    }

    /** Refreshes the access token, then runs [onSuccess]; a failed refresh sends the user to login. */
    fun launchRefreshToken(onSuccess: () -> Unit): Job =
        viewModelScope.launch { BaseViewModel().launchRefreshTokenSuspend { onSuccess() } }

    override fun onCleared() {
        super.onCleared()
        // Dropping these makes later ?. calls through them do nothing.
        playlistDetailService = null
        helper = null
    }
}
