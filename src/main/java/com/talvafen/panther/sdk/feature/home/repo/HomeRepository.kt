/*
 * Loads the app group's screen list through one of two HomeApi clients. The api client is built
 * eagerly from the default Retrofit instance. The lazy client is built on first use, with the
 * payment flag and an extra true argument. loadAllScreens makes the request and retries once after
 * a token refresh on 401. It then maps the reply to Success, SuccessNotModified or Error.
 * getScreenCache goes through the lazy client and getScreenNetwork through the eager one.
 */
package com.talvafen.panther.sdk.feature.home.repo

import android.content.Context
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.commons.rest.SuccessNotModified
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.home.model.Screen
import com.talvafen.panther.sdk.feature.home.network.HomeApi
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository

class HomeRepository(context: Context) : BALBaseRepository() {
    private var api: HomeApi = BALNetworkModule.getRetrofitInstance(context = context).create(HomeApi::class.java)

    /**
     * BALPlayer.getPaymentAllowed() is read only on the first getApi call, so later changes to
     * that flag do not rebuild this client.
     */
    private val lazyApi: Lazy<HomeApi> = lazy {
        BALNetworkModule.getRetrofitInstance(BALPlayer.getPaymentAllowed()?.isPaymentAllowed == true, context, true)
            .create(HomeApi::class.java)
    }

    fun getApi(): HomeApi {
        return lazyApi.value
    }

    suspend fun getScreenCache(): ApiResult<ArrayList<Screen>> {
        return loadAllScreens(getApi())
    }

    suspend fun getScreenNetwork(): ApiResult<ArrayList<Screen>> {
        var screens =
            loadAllScreens(
                api
            )
        // Success is returned as is and Error is rebuilt with the same code and message. Any other
        // result, such as SuccessNotModified, leads to a second load whose result is returned
        // unchanged.
        if (screens is Success) return screens
        else if (screens is Error) {
            return Error(screens.code, screens.message)
        }
        screens =
            loadAllScreens(
                api
            )
        return screens
    }

    suspend fun loadAllScreens(api: HomeApi): ApiResult<ArrayList<Screen>> {
        try {
            val url = "${BALEndPoints.getAppGroup()}/choices/screens?page_size=100"
            var response = api.getAllScreens(url)

            //================================RESPONSE HANDLING==================================

            // ========== AUTO RETRY TOKEN ===========
            if (response.code() == 401) {
                // If the refresh fails, the original 401 response is kept and ends in the Error
                // branch below.
                val result = LoginRepository.getInstance().refreshToken()
                if (result is Success<*>) {
                    response = api.getAllScreens(url)
                }
            }

            val responseBody = response.body()

            // A successful status with a null body also becomes an Error carrying the HTTP code.
            if (!response.isSuccessful || responseBody == null) {
                return Error(response.code(),
                    handleError(response, false)
                )
            } else {
                val screens = ArrayList(responseBody.screens)

                //================================OFFLINE/CACHED HANDLING==================================
                if (response.raw().networkResponse != null) {
                    // networkResponse is null when the reply is served purely from cache, so that
                    // case returns plain Success.
                    val networkResponse: okhttp3.Response? = response.raw().networkResponse
                    if (networkResponse != null && networkResponse.code == 304) {//the server replied that there is no difference with cached response
                        return SuccessNotModified(screens)
                    }
                }

                //================================NEW DATA==================================
                return Success(screens)
            }
        } catch (e: Exception) {
            // Network or parsing exceptions become an Error with no HTTP code, only the message.
            return Error(message = e.message)
        }
    }
}
