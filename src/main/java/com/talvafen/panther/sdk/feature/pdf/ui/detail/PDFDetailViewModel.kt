/*
 * Fetches one PDF's detail on request and exposes three LiveData streams to the UI: progress,
 * one-off error messages and the loaded detail. The private mutable holders are written from a
 * background coroutine, and only read-only views are exposed.
 */
package com.talvafen.panther.sdk.feature.pdf.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.extensions.SingleLiveEvent
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.pdf.repo.PdfRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PDFDetailViewModel : BaseViewModel() {

    private val repository = PdfRepository()

    private val mutableShowProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = mutableShowProgress

    private val mutableErrors = SingleLiveEvent<String>()
    val errors: LiveData<String> = mutableErrors

    private val mutablePdfDetail = MutableLiveData<NewsDetailResponseModel>()
    val pdfDetail: LiveData<NewsDetailResponseModel> = mutablePdfDetail

    fun getPdfDetail(id: Int) {
        // Work runs on Dispatchers.IO, so every LiveData update uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)
            // The repository call is passed as a lambda to isBallSessionValidSuspend. Progress is
            // switched on before that call.
            isBallSessionValidSuspend({

                val result = repository.getPdfDetail(id)

                when (result) {
                    is Success -> {
                        // Progress is cleared in both the Success and the Error branch, after the
                        // detail or the error has been posted.
                        mutablePdfDetail.postValue(result.data)
                        mutableShowProgress.postValue(false)
                    }
                    is Error -> {
                        // The message can be null when the repository caught an exception that had
                        // no message.
                        mutableErrors.postValue(result.message)
                        mutableShowProgress.postValue(false)
                    }
                }
            })
        }
    }
}
