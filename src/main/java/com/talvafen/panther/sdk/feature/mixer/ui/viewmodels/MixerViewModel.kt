/*
 * Holds the mixer screen's state and runs every mix operation against a MixerRepository it creates
 * itself. Each public action except getPlaylists and savePlaylistMixItem launches a coroutine on
 * Dispatchers.IO and runs its work inside isBallSessionValidSuspend from BaseViewModel. Inside
 * that block it posts true to showProgress, awaits one repository call, posts false, then branches
 * on Success or Error. A Success posts its data to the LiveData for that action, and an Error
 * posts its message to the shared errors stream. Because the work runs off the main thread, every
 * update goes through postValue rather than setValue.
 */
package com.talvafen.panther.sdk.feature.mixer.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.commons.utils.BALRecentlyPlayedUtils
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.mixer.model.MixItem
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import com.talvafen.panther.sdk.feature.mixer.repo.MixerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MixerViewModel : BaseViewModel() {

    /**
     * Built directly rather than injected, so each view model owns its own repository instance for
     * its whole lifetime.
     */
    private val repository: MixerRepository = MixerRepository()

    // Observables
    private val mutableMixerItems = SingleLiveEvent<ArrayList<MixItem>>()
    val mixerItems: LiveData<ArrayList<MixItem>> = mutableMixerItems

    /**
     * Shared by every operation: any Error from any repository call ends up here as its message
     * text.
     */
    private val mutableErrors = SingleLiveEvent<String>()
    val errors: LiveData<String> = mutableErrors

    /**
     * Carries the number of playlists sent in the last successful create or update, e.g. 3
     * selected items post 3, rather than a mix id.
     */
    private val mutableMixCreatedUpdated = MutableLiveData<Int>()
    val mixCreatedUpdated: LiveData<Int> = mutableMixCreatedUpdated

    private val mutableShowProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = mutableShowProgress

    private val mutableSingleMixItem = MutableLiveData<MixItem>()
    val singleMixItem: LiveData<MixItem> = mutableSingleMixItem

    /**
     * The Triple is (playlistId, frequency, success), posted only by updatePlaylistFrequency.
     */
    private val mutableFrequencyUpdate = MutableLiveData<Triple<Int, Int, Boolean>>()
    val frequencyUpdate: LiveData<Triple<Int, Int, Boolean>> = mutableFrequencyUpdate

    private val mutableMixDeleted = MutableLiveData<Boolean>()
    val mixDeleted: LiveData<Boolean> = mutableMixDeleted

    private val mutablePlaylistDeleted = MutableLiveData<Boolean>()
    val playlistDeleted: LiveData<Boolean> = mutablePlaylistDeleted

    private val mutableDetailMixContent = MutableLiveData<DetailResponse>()
    val detailMixContent: LiveData<DetailResponse> = mutableDetailMixContent

    /**
     * Exposed directly and fed by a separate fetch, so a bottom sheet listing mixes does not
     * trigger the main list's mixerItems observers, and vice versa.
     */
    val mixerItemsForBottomSheets = SingleLiveEvent<ArrayList<MixItem>>()

    /**
     * The setter is private, so savePlaylistMixItem is the only way to replace this list from
     * outside.
     */
    var playlistMixItem: ArrayList<PlaylistMixItem> = arrayListOf()
        private set

    fun createNewMix(mixName: String, selectedItems: ArrayList<PlaylistMixItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.createNewMix(mixName, selectedItems)
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        // Posts the size of the submitted list, not anything read from the
                        // response body.
                        mutableMixCreatedUpdated.postValue(selectedItems.size)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    fun deleteMix(context: Context, mixId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.deleteMix(mixId)
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        // Only after the server confirms the delete, the same id is removed from
                        // the locally kept recently played entries. The Context is used only
                        // inside this coroutine.
                        BALRecentlyPlayedUtils.deleteAlbumWithId(context, mixId)
                        mutableMixDeleted.postValue(true)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    fun deletePlaylistFromMix(mixId: Int, playlistId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.deletePlaylistFromMix(mixId, playlistId)
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        // This operation, unlike the others, reports both outcomes on its own
                        // LiveData: true here, and false in the Error branch, in addition to the
                        // error message.
                        mutablePlaylistDeleted.postValue(true)
                    }
                    is Error -> {
                        mutablePlaylistDeleted.postValue(false)
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    fun getAllMixers() {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.getMyMixes()
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        // Runs the same repository call as getAllMixersForBottomSheets; only the
                        // destination stream differs.
                        mutableMixerItems.postValue(response.data)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    fun getAllMixersForBottomSheets() {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.getMyMixes()
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        mixerItemsForBottomSheets.postValue(response.data)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    fun getMixContentDetail(mixId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.getMixContentDetail(mixId)
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        mutableDetailMixContent.postValue(response.data)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    /**
     * Called from a coroutine, not launched here, and not wrapped in the session check. The
     * progress flags bracket only the creation of the Flow. Pages are loaded later, when the
     * caller collects it. The default empty query is passed to the repository unchanged.
     */
    suspend fun getPlaylists(query: String = ""): Flow<PagingData<PlaylistMixItem>> {
        mutableShowProgress.postValue(true)
        val pagedData = repository.getPlaylistsChoices(query)
        mutableShowProgress.postValue(false)
        return pagedData
    }

    /**
     * Set showProgress to false for a background refresh that should not toggle the progress
     * indicator. The fetched mix still goes to singleMixItem, and errors still go to errors.
     */
    fun getSingleMix(mixId: Int, showProgress: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                if (showProgress) {
                    mutableShowProgress.postValue(true)
                }
                val response = repository.getSingleMix(mixId)
                if (showProgress) {
                    mutableShowProgress.postValue(false)
                }
                when (response) {
                    is Success -> {
                        mutableSingleMixItem.postValue(response.data)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up here.
     */
    fun savePlaylistMixItem(list: ArrayList<PlaylistMixItem>) {
        playlistMixItem = list
    }

    fun updateMix(
        mixId: Int,
        selectedItems: ArrayList<PlaylistMixItem>,
        forDelete: List<PlaylistMixItem> = arrayListOf()
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                // Each removal runs in turn, before the update, and waits for the previous one.
                // Their responses are not checked, so only the updateMix response below decides
                // what gets posted.
                for (item in forDelete) {
                    repository.deletePlaylistFromMix(mixId, item.id)
                }
                // Sends the full selected list. With forDelete empty, as by default, this is a
                // plain update with no removals first.
                val response = repository.updateMix(mixId, selectedItems)
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        mutableMixCreatedUpdated.postValue(selectedItems.size)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    fun updateMixName(mixId: Int, mixName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.updateName(mixId, mixName)
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        // The renamed mix goes to the same singleMixItem stream as getSingleMix,
                        // so one observer handles both fetches and renames.
                        mutableSingleMixItem.postValue(response.data)
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }

    fun updatePlaylistFrequency(mixId: Int, playlistId: Int, frequency: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                val response = repository.updatePlaylistFrequency(mixId, playlistId, frequency)
                mutableShowProgress.postValue(false)
                when (response) {
                    is Success -> {
                        // For example, setting playlist 12 to frequency 3 posts (12, 3, true). On
                        // Error nothing is posted here, only to errors.
                        mutableFrequencyUpdate.postValue(Triple(playlistId, frequency, true))
                    }
                    is Error -> {
                        mutableErrors.postValue(response.message)
                    }
                }
            }
        }
    }
}
