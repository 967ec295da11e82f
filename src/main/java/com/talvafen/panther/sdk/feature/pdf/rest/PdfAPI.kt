package com.talvafen.panther.sdk.feature.pdf.rest

import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The PDF endpoints; a page of PDFs has the shape of a page of articles. */
interface PdfAPI {
    /** `{appGroup}/pdfs?page_size=` for the first page, then the page's next link. */
    @GET
    suspend fun getPdfs(@Url url: String): Response<NewsResponseModel>

    /** `{appGroup}/pdfs/{id}` */
    @GET
    suspend fun getPdfDetail(@Url url: String): Response<NewsDetailResponseModel>
}
