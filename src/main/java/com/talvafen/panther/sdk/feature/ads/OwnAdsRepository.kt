/*
 * Fetches ad setup data and ad-server ads over Retrofit. getOwnAdsConfig is a suspend call that
 * retries once after a token refresh on 401 and stores a successful body through OwnAdsManager
 * before returning it as ApiResult. getReviveAds is asynchronous and reports only through the
 * callbacks it is given.
 */
package com.talvafen.panther.sdk.feature.ads

import android.content.Context
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.api.pojo.response.ads.ReviveAdsResponse
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OwnAdsRepository(val context: Context? = null) {

    private val api: OwnAdsApi = BALNetworkModule.getRetrofitInstance(context = context).create(OwnAdsApi::class.java)
    /**
     * Same API with a 10-second timeout, picked by getReviveAds when isRequestFromCaching is true.
     */
    private val longTimeoutApi = BALNetworkModule.getRetrofitInstance(context = context, timeOutInSec = 10).create(OwnAdsApi::class.java)

    private fun saveOwnAdsResponse(ownAdsResponse: OwnAdsResponse) {
        OwnAdsManager.saveOwnAdsResponse(
            ownAdsResponse
        )
    }

    suspend fun getOwnAdsConfig(): ApiResult<OwnAdsResponse> {
        val url = BALEndPoints.appGroup + "/ads/setup/android/"
        try {
            var response = api.getOwnAdsConfig(url)
            // Retries once only if the refresh succeeds; otherwise the original 401 response falls
            // through to the Error branch below.
            if (response.code() == 401) {
                val tokenResponse = LoginRepository.getInstance().refreshToken()
                if (tokenResponse is Success) {
                    response = api.getOwnAdsConfig(url)
                }
            }
            // A successful status with a non-null body is saved and returned; anything else
            // becomes an Error with the status code and message.
            val responseBody = response.body()
            if (response.isSuccessful && responseBody != null) {
                saveOwnAdsResponse(responseBody)
                return Success(responseBody)
            } else
                return Error(response.code(), response.message())
        } catch (e: Exception) {
            // Network or parsing exceptions become an Error with no status code.
            e.printStackTrace()
            return Error(message = e.message)
        }
    }

    fun getReviveAds(
        zoneId: Int,
        onSuccess: (List<ReviveAdsResponse>) -> Unit,
        onError: (String) -> Unit, isRequestFromCaching: Boolean = false
    ) {
        val endUrl = "https://adserver.example/www/delivery/asyncspc.php?zones=$zoneId"
        // The choice only changes the timeout; the request is the same.
        val apiCall = if (isRequestFromCaching) longTimeoutApi else api
        apiCall.getReviveAds(endUrl).enqueue(object : Callback<List<ReviveAdsResponse>> {
            override fun onFailure(call: Call<List<ReviveAdsResponse>>, t: Throwable) {
                onError.invoke(t.message.toString())
            }

            override fun onResponse(
                call: Call<List<ReviveAdsResponse>>,
                response: Response<List<ReviveAdsResponse>>
            ) {
                // When the body is null, neither onSuccess nor onError is invoked, so the caller
                // gets no callback.
                response.body()?.run {
                    onSuccess.invoke(this)
                }
            }
        })
    }

}
