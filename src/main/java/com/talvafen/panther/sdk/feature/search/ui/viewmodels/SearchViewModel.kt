/*
 * Exposes playlist search to the UI as paged data, a progress flag and error messages.
 * getPlaylists runs on the IO dispatcher, turns progress on, and then forwards each PagingData
 * emitted by the repository's flow.
 */
package com.talvafen.panther.sdk.feature.search.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.search.model.SearchItem
import com.talvafen.panther.sdk.feature.search.repo.SearchRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class SearchViewModel : BaseViewModel() {

    private val repository = SearchRepository()

    private val mutableShowProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = mutableShowProgress

    private val mutableErrors = SingleLiveEvent<String>()
    val errors: LiveData<String> = mutableErrors

    private val mutableSearchData = SingleLiveEvent<PagingData<SearchItem>>()
    val searchData: LiveData<PagingData<SearchItem>> = mutableSearchData

    fun getPlaylists(query: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            // The progress update and the search start only from within the block passed to
            // isBallSessionValidSuspend.
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)
                // cachedIn(viewModelScope) keeps loaded pages cached for the ViewModel's lifetime,
                // so that re-observing the same PagingData does not start a new network load.
                repository.getPlaylistsChoices(query).cachedIn(viewModelScope).also { flow ->
                    flow.collectLatest {
                        // postValue is needed because this runs off the main thread. Progress is
                        // cleared as soon as a PagingData arrives, which can be before any page
                        // has loaded.
                        mutableShowProgress.postValue(false)
                        mutableSearchData.postValue(it)
                    }
                }
            }
        }
    }

}
