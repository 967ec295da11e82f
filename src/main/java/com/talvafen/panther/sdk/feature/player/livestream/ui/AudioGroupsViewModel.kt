/*
 * A view model that hands out paged audio-group results from the playlist repository, cached in
 * its own scope, and a progress flag raised and lowered around each request.
 */
package com.talvafen.panther.sdk.feature.player.livestream.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.feature.player.livestream.entities.Results
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository

internal class AudioGroupsViewModel : BaseViewModel() {

    private val playlistRepository = PlaylistRepository()

    private val progress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = progress


    /**
     * Suspends while the repository builds the paged stream; cachedIn keeps loaded pages in
     * viewModelScope so later observers reuse them instead of loading again.
     */
    suspend fun getAudioGroups(appGroupId: Int): LiveData<PagingData<Results>> {
        progress.postValue(true)
        val audioGroups = playlistRepository.getAudioGroups(appGroupId)
            .cachedIn(viewModelScope)
        progress.postValue(false)
        return audioGroups
    }
}
