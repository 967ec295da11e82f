/*
 * Loads a playlist group for a custom tab, posting the cached timeline first and then the network
 * one to timeLineLiveData, or an error event if the network request fails. load and
 * loadPlaylistNetwork share the single jobs handle, so starting either one cancels whatever load
 * is running.
 */
package com.talvafen.panther.sdk.ui.fragment.customfragment

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import com.talvafen.panther.sdk.options.UserTypeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class CustomViewModel(application: Application) : BALBaseViewModel(application) {

    /**
     * Handle of the latest load; each new launch cancels it first so results from an older request
     * are not posted.
     */
    var jobs: Job? = null
    var timeLine: MutableList<TimeLine> = mutableListOf()
    private val playlistRepository: PlaylistRepository = PlaylistRepository(application)
    var listState: Parcelable? = null
    var isDeviceConnected: Boolean = true
    var timeLineLiveData: MutableLiveData<MutableList<TimeLine>> = MutableLiveData()
    val error: MutableLiveData<VMEvent<String>?> = MutableLiveData()

    fun isUserPremiumType(): Boolean {
        val userType = BALSharedPreferencesManager.getString("user_type", "")
        return UserTypeUtils.isUserTypePremium(userType)
    }

    fun launchPlaylistGroup(screenId: Int? = null) {
        // Hands load to isBALSessionValid as a callback instead of calling it directly.
        isBALSessionValid { load(screenId) }
    }

    // Shows the cached playlist first, then refreshes it from the network.
    fun load(screenId: Int? = null) {
        jobs?.cancel()
        this.jobs = viewModelScope.launch(Dispatchers.IO) {
            val response = playlistRepository.getPlaylistCache(screenId)
            // Skips posting if this job was cancelled during the cache read.
            if (!isActive) return@launch
            when (response) {
                is Success -> {
                    handleSuccess(response.data)
                    // Called from inside this job, it cancels the running job and replaces jobs
                    // with the network job; a cache Error also goes straight to the network.
                    loadPlaylistNetwork(screenId)
                }
                is Error -> {
                    loadPlaylistNetwork(screenId)
                }
                else -> Unit
            }
        }
    }

    private fun loadPlaylistNetwork(screenId: Int? = null) {
        jobs?.cancel()
        this.jobs = viewModelScope.launch(Dispatchers.IO) {
            val response = playlistRepository.getPlaylistNetwork(screenId)
            if (!isActive) return@launch
            when (response) {
                is Success -> {
                    handleSuccess(response.data)
                }
                is Error -> {
                    // Only network failures surface an error; a cache miss never does.
                    error.postValue(VMEvent("error_empty_data"))
                }
                else -> Unit
            }
        }
    }

    private fun handleSuccess(timeLine: TimeLine) {
        // Wraps the single timeline in a new one-item list that replaces any previous value;
        // postValue is used because this runs on an IO thread.
        timeLineLiveData.postValue(mutableListOf(timeLine))
    }

}
