/*
 * Loads the PDF list one page at a time for the Paging library, using server URLs as page keys.
 * The first load builds a path from the app group with a fixed page size. Later pages use the next
 * and previous URLs that each response returns. A 401 response triggers one token refresh and one
 * retry. Every failure, whether an HTTP error or a thrown exception, becomes a LoadResult.Error
 * instead of escaping to the pager.
 */
package com.talvafen.panther.sdk.feature.pdf.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import com.talvafen.panther.sdk.feature.pdf.rest.PdfAPI

import retrofit2.Response

class PDFPagingSource : PagingSource<String, NewsItemResponse>() {

    /**
     * The Retrofit instance depends on the payment-allowed flag, which counts as false when
     * BALPlayer.paymentAllowed is null.
     */
    private var pdfApi = BALNetworkModule.getRetrofitInstance(BALPlayer.paymentAllowed?.isPaymentAllowed ?: false).create(PdfAPI::class.java)

    fun toErrorMessage(response: Response<NewsResponseModel>): String {
        return BALRestErrorManager.getInstance()
                .handleError(response, true)
    }

    /**
     * Returning null makes every refresh start again from the initial key, not from the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, NewsItemResponse>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, NewsItemResponse> {
        return try {
            // A null key means the initial load, for example appGroup + "/pdfs?page_size=20".
            // Later keys are used exactly as the server returned them.
            val nextPageNumber = params.key ?: (BALEndPoints.appGroup + "/pdfs?page_size=${PAGE_SIZE}")
            var response = pdfApi.getPdfs(nextPageNumber)
            // The retry happens at most once and only when the refresh succeeds. Otherwise the
            // original 401 response goes on to the error branch.
            if (response.code() == 401) {
                when (val loginResult = LoginRepository.getInstance().refreshToken()) {
                    is Success -> {
                        response = pdfApi.getPdfs(nextPageNumber)
                    }
                    else -> {}
                }
            }
            val result = response.body()

            if (response.isSuccessful && result != null) {
                // A null previous or next value from the server ends paging in that direction.
                LoadResult.Page(
                        data = result.safeNewsList,
                        prevKey = result.previous,
                        nextKey = result.next
                )
            } else {
                // Failed responses are turned into a message and wrapped in an Exception, because
                // LoadResult.Error needs a Throwable.
                LoadResult.Error(Exception(BALRestErrorManager.getInstance().handleError(response, true)))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
        const val PREFETCH_SIZE = 5
    }
}
