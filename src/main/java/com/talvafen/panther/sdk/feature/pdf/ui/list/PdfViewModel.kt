/*
 * Loads a paged list of news items from PdfRepository when the view model is created. It exposes
 * that list and a progress flag as LiveData for the screen to observe.
 */
package com.talvafen.panther.sdk.feature.pdf.ui.list

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.pdf.repo.PdfRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PdfViewModel : BaseViewModel() {

    /**
     * Kept on the view model rather than the view, so the saved list position lives as long as the
     * view model does.
     */
    var listState: Parcelable? = null

    private val repository: PdfRepository = PdfRepository()

    private val progressState = MutableLiveData<Boolean>()
    val showProgress = progressState as LiveData<Boolean>

    private val errorEvent = SingleLiveEvent<String>()
    val errors = errorEvent as LiveData<String>

    private val newsListState = MutableLiveData<PagingData<NewsItemResponse>>()
    val newsList = newsListState as LiveData<PagingData<NewsItemResponse>>

    init {
        // Raised before the first load so the progress indicator shows until the first PagingData
        // arrives.
        progressState.postValue(true)
        getPdfs()
    }

    fun getPdfs() {
        // Work runs on Dispatchers.IO, so every LiveData update uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {

            isBallSessionValidSuspend() {
                // cachedIn keeps loaded pages in viewModelScope so re-collection reuses them.
                // collectLatest cancels the block for an older PagingData once a newer one
                // arrives.
                repository.getPdfs()
                    .cachedIn(viewModelScope)
                    .collectLatest {
                        newsListState.postValue(it)
                        // If another emission comes within 200 ms, this block is cancelled before
                        // the flag is cleared, so progress hides only after emissions settle.
                        delay(200)
                        progressState.postValue(false)
                    }
            }
        }
    }
}
