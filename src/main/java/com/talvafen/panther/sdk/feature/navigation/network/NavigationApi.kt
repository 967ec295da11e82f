/*
 * The caller supplies the whole URL, and display_on is added to it as a query parameter. Returning
 * a Response leaves the HTTP status check to the caller.
 */
package com.talvafen.panther.sdk.feature.navigation.network

import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The app's tab navigation (`/api/v1.3/app/{appId}/navigations/`). */
interface NavigationApi {
    @GET
    suspend fun getNavigations(
        @Url url: String,
        @Query("display_on") displayOn: String,
    ): Response<List<NavigationItem>>
}
