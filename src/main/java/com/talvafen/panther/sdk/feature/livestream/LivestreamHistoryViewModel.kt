/*
 * Loads paged livestream history for an album from the repository on the IO dispatcher and
 * publishes each PagingData snapshot through liveStreamHistoryData. errors exposes the
 * SingleLiveEvent only as read-only LiveData.
 */
package com.talvafen.panther.sdk.feature.livestream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import com.talvafen.panther.sdk.feature.livestream.repo.LivestreamHistoryRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LivestreamHistoryViewModel: BaseViewModel() {
    private val repository: LivestreamHistoryRepository = LivestreamHistoryRepository()
    private val errorEvent = SingleLiveEvent<String>()
    val errors: LiveData<String>  get() = errorEvent

    private val mutableHistory = MutableLiveData<PagingData<LivestreamHistoryItem>>()
    val liveStreamHistoryData: LiveData<PagingData<LivestreamHistoryItem>> = mutableHistory

    fun getLivestreamHistory(albumId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            isBallSessionValidSuspend {
                repository.getLivestreamHistory(albumId)
                    .cachedIn(viewModelScope).collectLatest {
                        // postValue is required here because this runs on an IO thread, where
                        // setValue is not allowed.
                        mutableHistory.postValue(it)
                    }
            }
        }
    }
}
