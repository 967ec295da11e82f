/*
 * Loads the timeline for a screen, first from the repository cache and then from the network,
 * posting each success to timeLineLiveData and saving it to the database. A single jobs field
 * tracks the running load; load and loadPlaylistNetwork each cancel it before starting, so only
 * the newest request posts results. A cache hit posts immediately and then refreshes from the
 * network; a cache error goes straight to the network; a network error posts an "error_empty_data"
 * event.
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
import timber.log.Timber

class BaseContentViewModel(application: Application) : BALBaseViewModel(application) {


    /**
     * Holds the most recent load coroutine; replaced on every call to load or loadPlaylistNetwork.
     */
    var jobs: Job? = null
    var listState: Parcelable? = null
    var filterTagsState: Parcelable? = null
    var selectedFilterId: Int? = null
    private val playlistRepository = PlaylistRepository(application)
    var timeLine: List<TimeLine> = mutableListOf()
    var isDeviceConnected: Boolean = true


    var timeLineLiveData: MutableLiveData<List<TimeLine>> = MutableLiveData()
    val error: MutableLiveData<VMEvent<String>> = MutableLiveData()

    /**
     * Loads the timeline for the screen once the session is validated
     */
    fun launchPlaylistGroup(screenId: Int? = null) {
        // Load timeline for screen
        isBALSessionValid {
            load(screenId)
        }
    }

    fun isUserPremiumType(): Boolean {
        // An unset preference is read as an empty string before being checked by UserTypeUtils.
        val userType = BALSharedPreferencesManager.getPreference<String>("user_type", "")
        return UserTypeUtils.isUserTypePremium(userType)
    }

    fun load(
        screenId: Int? = null,
    ) {
        jobs?.cancel()

        jobs = viewModelScope.launch(Dispatchers.IO) {
            val result = playlistRepository.getPlaylistCache(
                screenId = screenId,
            )
            // Drops the result if a newer call cancelled this job while the repository call was
            // running.
            if (!isActive) return@launch
            when (result) {
                is Error -> {
                    loadPlaylistNetwork(screenId)
                }

                is Success<*> -> {
                    // The cast assumes the cache returns a TimeLine; any other payload throws
                    // ClassCastException.
                    handleSuccess(result.data as TimeLine)
                    // Called from inside this job, so the jobs?.cancel() there targets this same
                    // job, which has no work left after this call.
                    loadPlaylistNetwork(screenId)
                }
            }
        }

    }


   fun loadPlaylistNetwork( screenId: Int? = null) {
        jobs?.cancel()
        jobs = viewModelScope.launch(Dispatchers.IO) {
            val result = playlistRepository.getPlaylistNetwork(
                screenId = screenId
            )
            if (!isActive) return@launch
            when (result) {
                is Error -> {
                    // Posted even when cached data was already shown by load.
                    error.postValue(VMEvent("error_empty_data"))
                }

                is Success<*> -> {

                    handleSuccess(result.data as TimeLine)
                }
            }
        }
    }

    private fun handleSuccess(
        data: TimeLine,
    ) {
        // Store in the database for caching
        viewModelScope.launch(Dispatchers.IO) {
            try {
                playlistRepository.storeTimeline(getApplication(), data, false)
                Timber.d("Timeline stored successfully for screen")
            } catch (e: Exception) {
                Timber.e(e, "Failed to store timeline in database")
            }
        }
        // postValue works from the IO thread; if the cache and network posts land before the main
        // thread handles the first, observers receive only the later list.
        timeLineLiveData.postValue(mutableListOf(data))

    }

}
