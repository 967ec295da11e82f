/*
 * Posts one analytics event per call through a Retrofit interface created lazily on the shared
 * Retrofit instance, sending the API key and analytics id as headers. Nothing is returned; the
 * outcome reaches the caller only through the listener, which gets onEventError whether building
 * the call throws, the network fails or the server answers with an error status.
 */
package com.talvafen.analytics.sdk.rest

import android.content.Context
import com.talvafen.analytics.sdk.entities.BALAnalyticsData
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALNetworkModule
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import timber.log.Timber

/**
 * Sends analytics events to the backend's analytics endpoint (<appGroup>/analytics/events/).
 */
class AnalyticsRepository(
    private val context: Context,
    private val apiKey: String,
    private val balAnalyticsId: String,
) {
    interface AnalyticsListener {
        fun onEventSuccess()
        fun onEventError()
    }

    interface AnalyticsApi {
        @POST
        fun track(
            @Url url: String,
            @Header("X-Api-Key") apiKey: String,
            @Header("X-Analytics-Id") analyticsId: String,
            @Body data: BALAnalyticsData,
        ): Call<ResponseBody>
    }

    private val api: AnalyticsApi by lazy {
        BALNetworkModule.getRetrofitInstance(context = context).create(AnalyticsApi::class.java)
    }

    fun track(data: BALAnalyticsData, listener: AnalyticsListener) {
        try {
            api.track("${BALEndPoints.appGroup}/analytics/events/", apiKey, balAnalyticsId, data)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // The body is closed unread, since its content is never used, so the
                        // connection is released.
                        response.body()?.close()
                        if (response.isSuccessful) listener.onEventSuccess() else listener.onEventError()
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Timber.w(t, "Analytics event not sent")
                        listener.onEventError()
                    }
                })
        } catch (e: Exception) {
            // Errors thrown while building or enqueuing the call land here and are reported like a
            // failed request.
            Timber.e(e)
            listener.onEventError()
        }
    }
}
