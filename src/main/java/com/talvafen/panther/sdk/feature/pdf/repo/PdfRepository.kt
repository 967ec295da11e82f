/*
 * Gives the PDF feature two entry points: a paged flow of list items backed by PDFPagingSource,
 * and a one-shot fetch of a single PDF's detail wrapped in Success or Error.
 */
package com.talvafen.panther.sdk.feature.pdf.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.pdf.rest.PdfAPI

import kotlinx.coroutines.flow.Flow

class PdfRepository : BALBaseRepository() {

    private var pdfApi = BALNetworkModule.getRetrofitInstance(BALPlayer.paymentAllowed?.isPaymentAllowed ?: false).create(PdfAPI::class.java)

    /**
     * Paging calls the factory for a fresh PDFPagingSource on each invalidation. Setting
     * initialLoadSize to the page size makes the first load 20 items instead of Paging's default
     * of three pages.
     */
    fun getPdfs(): Flow<PagingData<NewsItemResponse>> = Pager(
            PagingConfig(pageSize = PDFPagingSource.PAGE_SIZE,
                    prefetchDistance = PDFPagingSource.PREFETCH_SIZE,
                    enablePlaceholders = false,
                    initialLoadSize = PDFPagingSource.PAGE_SIZE),
            pagingSourceFactory = { PDFPagingSource() }
    ).flow

    suspend fun getPdfDetail(id: Int): ApiResult<NewsDetailResponseModel> {
        return try {

            // For example, id 42 gives appGroup + "/pdfs/42".
            val pdfDetailUrl = BALEndPoints.appGroup + "/pdfs/" + id
            val response = pdfApi.getPdfDetail(pdfDetailUrl)

            val result = response.body()

            if (response.isSuccessful && result != null) {
                Success(result)
            } else {
                // Uses the base repository's handleError with false. The paging source passes true
                // to its error manager instead.
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            // A thrown exception gives an Error with no status code, and its message may be null.
            Error(message = e.message)
        }
    }
}
