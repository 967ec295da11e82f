/*
 * Fetches the app's ad setup from the backend and Revive ad creatives, and stores the setup for
 * the rest of the SDK. getOwnAdsConfig suspends on the setup request, retries once after a token
 * refresh on 401, and on success passes the body through saveResponse into saveToAdsConfig, which
 * writes AdsConfigRepository and then OwnAdsManager. getReviveAds is callback-based instead: it
 * builds a full URL from getEndpointUrl and reports through onSuccess or onError. Both Retrofit
 * services are built once per repository instance from the optional context.
 */
package com.talvafen.panther.sdk.feature.ads.api

import android.content.Context
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.api.pojo.response.ads.ReviveAdsResponse
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class OwnAdsRepository(private val context: Context? = null) {
    private var ownAdsApi : OwnAdsApi = BALNetworkModule.getRetrofitInstance(
        context = context
    ).create(OwnAdsApi::class.java)

    /**
     * Second service over the same interface, built with voiceTimeout = 10; getReviveAds uses it
     * only when useReviveApi is true.
     */
    private var reviveAdsApi : OwnAdsApi = BALNetworkModule.getRetrofitInstance(
        context = context,
        voiceTimeout = 10
    ).create(OwnAdsApi::class.java)

    /**
     * Fixed to true, so saveResponse takes the saveToAdsConfig branch.
     */
    private val useNewArchitecture: Boolean = true

    companion object {
        const val appodealProviderName = "appodeal"
        const val admobProviderName = "admob"
        const val reviveProviderName = "revive"

        // Revive endpoints
        private const val reviveProdEndpoint = "https://revive-prod.adserver.example/www/delivery/asyncspc.php"
        private const val reviveUsEndpoint = "https://us.revive.adserver.example/www/delivery/asyncspc.php"
    }

    /**
     * Get appropriate Revive endpoint based on user's region
     */
    private fun getEndpointUrl(): String {
        // A stored reviveUrl overrides the regional choice; only when it is null does
        // BALPlayer.isRegionUS() pick between the two built-in endpoints.
        AdsConfigRepository.reviveUrl?.let { return it }
        return if (BALPlayer.isRegionUS()) {
            reviveUsEndpoint
        } else {
            reviveProdEndpoint
        }
    }


    /**
     * Parses and saves OwnAdsResponse config independently of OwnAdsManager
     */
    private fun saveToAdsConfig(response: OwnAdsResponse) {
        AdsConfigRepository.saveOwnAdsResponse(response)

        Timber.d("[NEW_ARCH] Saved complete OwnAdsResponse for placements")

        response.appStart?.let { appStart ->
            val placements = appStart.placements
            // The placement ID is whichever key the map yields first, while the zone below is
            // looked up under the fixed "app_start" key, so the two can come from different
            // entries.
            val placementId = placements.keys.firstOrNull()

            if (placements.isEmpty() || placementId.isNullOrEmpty()) {
                Timber.d("[NEW_ARCH] No placements found or placement ID is empty")
                return@let
            }

            // Only the first provider decides the type, so a list like [admob, revive] yields
            // ADMOB even though revive is present. Names other than "revive" or "admob", or an
            // empty list, stop here with nothing saved for app start.
            val provider = appStart.providers.firstOrNull()?.name
            val providerEnum = when (provider) {
                "revive" -> com.talvafen.panther.sdk.feature.ads.domain.AdsProvider.REVIVE
                "admob" -> com.talvafen.panther.sdk.feature.ads.domain.AdsProvider.ADMOB
                else -> null
            }

            if (providerEnum == null) {
                Timber.w("[NEW_ARCH] Unknown provider: $provider")
                return@let
            }

            provider?.let { providerName ->
                val zoneId = when (providerEnum) {
                    com.talvafen.panther.sdk.feature.ads.domain.AdsProvider.REVIVE -> {
                        // zoneId stays null if there is no "app_start" entry or none of its
                        // placements names this provider.
                        placements["app_start"]?.find { it.provider == "revive" }?.adProviderId
                    }
                    com.talvafen.panther.sdk.feature.ads.domain.AdsProvider.ADMOB -> {
                        placements["app_start"]?.find { it.provider == "admob" }?.adProviderId
                    }
                    else -> null
                }

                // Example: providers [revive, admob] gives REVIVE with fallback true; [admob,
                // revive] gives ADMOB with fallback false; [revive] alone gives false.
                val adMobFallbackEnabled = appStart.providers.any { it.name == "admob" } &&
                    providerEnum == com.talvafen.panther.sdk.feature.ads.domain.AdsProvider.REVIVE

                val reviveProvider = appStart.providers.find { it.name == "revive" }
                val admobProvider = appStart.providers.find { it.name == "admob" }

                AdsConfigRepository.saveAdsConfig(
                    provider = providerEnum,
                    placementId = placementId,
                    zoneId = zoneId,
                    autoCloseTime = appStart.settings?.autoCloseTime,
                    closeButtonTime = appStart.settings?.closeButtonTime,
                    backgroundInterval = appStart.settings?.appBackgroundAdIntervalTime,
                    durationInterval = appStart.settings?.adDurationInterval,
                    fallbackEnabled = adMobFallbackEnabled,
                    reviveUserTypes = reviveProvider?.enabledUserTypes,
                    admobUserTypes = admobProvider?.enabledUserTypes
                )
                Timber.d("[NEW_ARCH] Saved config: provider=$providerEnum, placement=$placementId, zone=$zoneId")
            }
        }

        // Save home screen settings independently
        response.homeScreen?.settings?.let { homeScreenSettings ->
            AdsConfigRepository.saveHomeScreenSettings(
                showEvery = homeScreenSettings.showEvery,
                fromFirst = homeScreenSettings.fromFirst
            )
            Timber.d("[NEW_ARCH] Saved home screen settings: showEvery=${homeScreenSettings.showEvery}, fromFirst=${homeScreenSettings.fromFirst}")
        }

        // Runs even when the app start block returned early, so OwnAdsManager receives the
        // response whenever this method reaches its end.
        OwnAdsManager.saveOwnAdsResponse(response)
    }

    /**
     * Get own ads configuration from server
     * Returns ApiResult with OwnAdsResponse on success or Error on failure
     */
    suspend fun getOwnAdsConfig(): ApiResult<OwnAdsResponse> {
        val path = "${BALEndPoints.appGroup}/ads/setup/android/"
        return try {
            val response = ownAdsApi.getOwnAdsConfig(path)

            // Handle 401 with token refresh
            val finalResponse = if (response.code() == 401) {
                // The request is repeated only once, and only when refresh returns Success; a
                // failed refresh leaves the original 401 response to become Error(401, message)
                // below.
                val refreshResponse = LoginRepository.getInstance().refreshToken()
                if (refreshResponse is Success<*>) {
                    ownAdsApi.getOwnAdsConfig(path)
                } else {
                    response
                }
            } else {
                response
            }

            val body = finalResponse.body()
            // A 2xx reply with an empty body is treated like a failure and reported with its
            // status code.
            if (finalResponse.isSuccessful && body != null) {
                // Save response after successful API call
                saveResponse(body)
                Success(body)
            } else {
                Error(finalResponse.code(), finalResponse.message())
            }
        } catch (e: Exception) {
            // Network and parsing exceptions, and any exception escaping saveResponse, are turned
            // into an Error carrying only the exception message.
            e.printStackTrace()
            Error(message = e.message)
        }
    }

    /**
     * Get Revive ads by zone from the region's Revive endpoint
     * @param useReviveApi Whether to use reviveAdsApi instance, defaults to false
     */
    fun getReviveAds(
        zone: Int,
        onSuccess: (List<ReviveAdsResponse>) -> Unit,
        onError: (String) -> Unit,
        useReviveApi: Boolean = false
    ) {
        val endpoint = getEndpointUrl()
        // Example: zone 42 with no override outside the US gives the prod endpoint followed by
        // "?zones=42"; the whole URL string, not a path, goes to the API method.
        val urlString = "$endpoint?zones=$zone"

        Timber.d("[REVIVE] Using endpoint: $endpoint for zone: $zone")

        val api = if (useReviveApi) reviveAdsApi else ownAdsApi
        // enqueue returns at once; Retrofit later invokes exactly one of onResponse or onFailure
        // for this call.
        api.getReviveAds(urlString).enqueue(object : Callback<List<ReviveAdsResponse>> {
            override fun onResponse(
                call: Call<List<ReviveAdsResponse>>,
                response: Response<List<ReviveAdsResponse>>
            ) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    onSuccess(body)
                } else {
                    // Non-2xx replies and empty bodies both land here with the HTTP reason phrase,
                    // which may be blank.
                    onError(response.message())
                }
            }

            override fun onFailure(call: Call<List<ReviveAdsResponse>>, t: Throwable) {
                // Falls back to toString when the throwable has no message, so onError never
                // receives null.
                onError(t.message ?: t.toString())
            }
        })
    }

    private fun saveResponse(response: OwnAdsResponse) {
        if (useNewArchitecture) {
            try {
                saveToAdsConfig(response)
                Timber.d("[NEW_ARCH] Saved ads config independently")
            } catch (e: Exception) {
                // Any exception from saveToAdsConfig, including from its AdsConfigRepository
                // writes, still lets OwnAdsManager receive the response here.
                Timber.e(e, "[NEW_ARCH] Failed to save to new architecture, falling back to old")
                OwnAdsManager.saveOwnAdsResponse(response)
            }
        } else {
            OwnAdsManager.saveOwnAdsResponse(response)
        }
    }
}
