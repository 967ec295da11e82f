/*
 * A single suspend GET whose whole URL comes from the caller; the Retrofit Response exposes both
 * status and parsed body.
 */
package com.talvafen.panther.sdk.feature.home.network

import com.talvafen.panther.sdk.feature.home.model.ScreensResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The app's screens (`{appGroup}/choices/screens`), the filters of the home tab. */
interface HomeApi {
    @GET
    suspend fun getAllScreens(@Url url: String): Response<ScreensResponse>
}
