/*
 * A single Retrofit GET on a full URL; the body type is nullable, so callers must handle a missing
 * config.
 */
package com.talvafen.panther.sdk.feature.config

import com.talvafen.commons.api.pojo.response.timeline.ConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** The app's configuration (`{appGroup}/config/`). */
interface ConfigApi {
    @GET
    fun getConfig(@Url url: String): Call<ConfigResponse?>
}
