/*
 * Keeps a server ad configuration in a process-wide singleton and derives which provider serves
 * app start, pre-roll and home ads. saveOwnAdsResponse must run first: it stores the response and
 * sets the public provider, zone and placement fields. The eligibility checks compare those fields
 * with the provider lists and with the user type stored under "user_type". Revive fetches run in
 * GlobalScope on Dispatchers.IO and report back through callbacks; app-start results are also kept
 * here and in ReviveAdCache. The session helpers refresh the login token when it is near expiry,
 * or post a login navigation event.
 */
package com.talvafen.panther.sdk.feature.ads

import com.talvafen.commons.api.pojo.response.ads.HomeScreenSettings
import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.api.pojo.response.ads.Placement
import com.talvafen.commons.api.pojo.response.ads.PreRollSettings
import com.talvafen.commons.api.pojo.response.ads.Provider
import com.talvafen.commons.api.pojo.response.ads.ProviderSettings
import com.talvafen.commons.api.pojo.response.ads.ReviveAdsResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.feature.ads.api.OwnAdsRepository
import com.talvafen.panther.sdk.feature.ads.cache.ReviveAdCache
import com.talvafen.panther.sdk.feature.login.entities.LoginRedirectType
import com.talvafen.panther.sdk.feature.login.entities.Navigate2LoginEvent
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

object OwnAdsManager {

    /**
     * Source for every getter below. It is null before saveOwnAdsResponse and after clearOwnAds,
     * so getters then return null and the fallback checks return false.
     */
    private var cachedResponse: OwnAdsResponse? = null

    /**
     * Provider names compared with Provider.name in provider lists and with Placement.provider in
     * placement lists.
     */
    const val ADMOB_ADS_PROVIDER = "admob"
    const val APPODEAL_ADS_PROVIDER = "appodeal"
    const val REVIVE_ADS_PROVIDER = "revive"
    const val REVIVE_APP_START = "revive_app_start"

    /**
     * Set by handleReviveAdsResponse. Only the HTML is reset by handleReviveAdsError and
     * clearOwnAds; the two times keep their last values.
     */
    var appStartHtmlContent: String? = null
    var appStartAutoCloseTime: Int? = null
    var appStartCloseButtonTime: Int? = null
    var appStartAdsType: AppStartAdsType = AppStartAdsType.NONE
    var preRollAdsProvider: AdsProvider = AdsProvider.NONE
    var homeAdsProvider: AdsProvider = AdsProvider.NONE
    /**
     * Zone passed to getReviveAdsForAppStart. It is 0 when no matching placement was found.
     */
    var appStartZoneId: Int = 0
    var preRollZoneId: Int = 0
    var appStartPlacementId: String = ""
    var preRollPlacementId: String = ""

    enum class AdsProvider {
        NONE, REVIVE, APPODEAL
    }

    enum class AppStartAdsType {
        NONE, REVIVE, ADMOB
    }

    // Saves the own ads response and updates the per-screen ad settings
    fun saveOwnAdsResponse(ownAdsResponse: OwnAdsResponse) {
        // cachedResponse must be assigned first. The update steps look up zones through
        // getReviveAppStartPlacement and similar getters, which read cachedResponse rather than
        // the parameter.
        cachedResponse = ownAdsResponse
        updateAppStartAds(ownAdsResponse)
        updatePreRollAds(ownAdsResponse)
        updateHomeAds(ownAdsResponse)
    }

    private fun updateAppStartAds(response: OwnAdsResponse) {
        // The placement id is the first key of the placements map as a string. It is empty when
        // appStart or placements is null or the map is empty, and the else branch then resets
        // everything.
        appStartPlacementId = response.appStart?.placements?.keys?.firstOrNull()?.toString() ?: ""
        appStartAdsType = if (appStartPlacementId.isNotEmpty() && response.appStart?.placements != null) {
            // Only the first provider in the list decides the type. For example, providers
            // [revive, admob] gives REVIVE even if AdMob has a placement.
            val adsProviderName = response.appStart.providers.firstOrNull()?.name

            when {
                adsProviderName == REVIVE_ADS_PROVIDER -> {
                    // The zone comes from the Revive entry under the fixed "app_start" key, not
                    // under appStartPlacementId. A missing entry gives 0.
                    appStartZoneId = getReviveAppStartPlacement()?.adProviderId?.toInt() ?: 0
                    AppStartAdsType.REVIVE

                }
                adsProviderName == ADMOB_ADS_PROVIDER -> {
                    // The AdMob branch also fills appStartZoneId, here from the AdMob placement's
                    // adProviderId.
                    appStartZoneId = getAdmobAppStartPlacement()?.adProviderId?.toInt() ?: 0
                    AppStartAdsType.ADMOB
                }
                else -> {
                    appStartZoneId = 0
                    AppStartAdsType.NONE
                }
            }
        } else {
            appStartZoneId = 0
            appStartPlacementId = ""
            AppStartAdsType.NONE
        }
    }

    fun getAdmobAppStartProvider(): Provider? {
        return cachedResponse?.appStart?.providers?.find {
            it.name == ADMOB_ADS_PROVIDER
        }
    }

    fun getAdmobAppStartPlacement(): Placement? {
        return cachedResponse?.appStart?.placements?.get("app_start")?.find {
            it.provider == ADMOB_ADS_PROVIDER
        }
    }

    private fun updatePreRollAds(response: OwnAdsResponse) {
        // Same derivation as for app start: the first key names the placement and the first
        // provider picks the type.
        preRollPlacementId = response.preRoll?.placements?.keys?.firstOrNull()?.toString() ?: ""
        preRollAdsProvider = if (preRollPlacementId.isNotEmpty() && response.preRoll?.placements != null) {
            val adsProviderName = response.preRoll.providers.firstOrNull()?.name
            when (adsProviderName) {
                REVIVE_ADS_PROVIDER -> {
                    preRollZoneId = getRevivePreRollPlacement()?.adProviderId?.toInt() ?: 0
                    AdsProvider.REVIVE
                }
                // This branch leaves preRollZoneId as it was.
                APPODEAL_ADS_PROVIDER -> {
                    AdsProvider.APPODEAL
                }
                else -> {
                    preRollZoneId = 0
                    AdsProvider.NONE
                }
            }
        } else {
            preRollPlacementId = ""
            preRollZoneId = 0
            AdsProvider.NONE
        }
    }

    private fun updateHomeAds(response: OwnAdsResponse) {
        // Home ads depend only on the first home-screen provider name. No placement is checked,
        // and a null homeScreen gives NONE.
        homeAdsProvider = when (response.homeScreen?.providers?.firstOrNull()?.name) {
            REVIVE_ADS_PROVIDER -> {
                AdsProvider.REVIVE
            }
            APPODEAL_ADS_PROVIDER -> {
                AdsProvider.APPODEAL
            }
            else -> {
                AdsProvider.NONE
            }
        }
    }

    // Clear the saved data
    fun clearOwnAds() {
        // Resets only the app-start state and the response. The pre-roll and home fields keep
        // their values, but every eligibility check still returns false, because its provider
        // lookup reads the cleared cachedResponse.
        appStartZoneId = 0
        appStartHtmlContent = null
        appStartAdsType = AppStartAdsType.NONE
        cachedResponse = null
    }

    fun getRevivePreRollPlacement(): Placement? {
        // Takes the first "pre_roll" placement whose provider is Revive, or null if none.
        return cachedResponse?.preRoll?.placements?.get("pre_roll")?.find {
            it.provider == REVIVE_ADS_PROVIDER
        }
    }

    fun getRevivePreRollProvider(): Provider? {
        return cachedResponse?.preRoll?.providers?.find {
            it.name == REVIVE_ADS_PROVIDER
        }
    }

    fun getAppodealPreRollProvider(): Provider? {
        return cachedResponse?.preRoll?.providers?.find {
            it.name == APPODEAL_ADS_PROVIDER
        }
    }

    /**
     * App-start settings share the PreRollSettings type.
     */
    fun getAppStartAdsSettings(): PreRollSettings? {
        return cachedResponse?.appStart?.settings
    }

    fun getReviveAppStartProvider(): Provider? {
        return cachedResponse?.appStart?.providers?.find {
            it.name == REVIVE_ADS_PROVIDER
        }
    }

    fun getReviveAppStartPlacement(): Placement? {
        return cachedResponse?.appStart?.placements?.get("app_start")?.find {
            it.provider == REVIVE_ADS_PROVIDER
        }
    }

    fun getHomeScreenNativeAdsSettings(): HomeScreenSettings? {
        return cachedResponse?.homeScreen?.settings
    }

    /**
     * Returns null when no home provider has this name. Otherwise it returns that provider's
     * enabledUserTypes.
     */
    fun getHomeScreenNativeAdsUserTypes(provider: String): List<String>? {
        return cachedResponse?.homeScreen?.providers?.find {
            it.name == provider
        }?.enabledUserTypes
    }

    /**
     * Same lookup as above, but in the leaderboard section.
     */
    fun getLeaderboardUserTypes(provider: String): List<String>? {
        return cachedResponse?.leaderboard?.providers?.find {
            it.name == provider
        }?.enabledUserTypes
    }

    fun getPreRollAdsSettings(): PreRollSettings? {
        return cachedResponse?.preRoll?.settings
    }

    fun getPreRollAppodealSettings(): ProviderSettings? {
        return cachedResponse?.preRoll?.providers?.find {
            it.name == APPODEAL_ADS_PROVIDER
        }?.settings
    }

    fun getHomeScreenNativeAds(id: String): Placement? {
        // Takes the first placement under key id and returns null if the key is absent. An empty
        // list under the key makes get(0) throw IndexOutOfBoundsException.
        return cachedResponse?.homeScreen?.placements?.get(id)?.get(0)
    }

    fun getReviveHomeProvider(): Provider? {
        return cachedResponse?.homeScreen?.providers?.find {
            it.name == REVIVE_ADS_PROVIDER
        }
    }

    /**
     * The user type is read again on every call and defaults to "". For example, provider REVIVE
     * with enabledUserTypes ["free"] and stored "free" gives true; an empty or unlisted stored
     * type gives false.
     */
    fun isRevivePreRollAdsEligible(): Boolean {
        val userType = BALSharedPreferencesManager.getString(
            "user_type", "")
        return preRollAdsProvider == AdsProvider.REVIVE &&
                getRevivePreRollProvider()?.enabledUserTypes?.contains(userType) == true &&
                getRevivePreRollProvider() != null
    }

    /**
     * True only when the placements map exists and is empty. A missing preRoll section gives
     * false.
     */
    fun isPreRollPlacementEmpty() =
        cachedResponse?.preRoll?.placements?.isEmpty() == true

    fun isAppodealPreRollAdsEligible(): Boolean {
        val userType = BALSharedPreferencesManager.getString(
            "user_type", "")
        return preRollAdsProvider == AdsProvider.APPODEAL &&
                getAppodealPreRollProvider()?.enabledUserTypes?.contains(userType) == true &&
                getAppodealPreRollProvider() != null
    }

    /**
     * AdMob app-start eligibility uses the same three-part test as the pre-roll checks.
     */
    fun isAdmobAppStartAdsEligible(): Boolean {
        val userType = BALSharedPreferencesManager.getString(
            "user_type", "")
        return appStartAdsType == AppStartAdsType.ADMOB &&
                getAdmobAppStartProvider()?.enabledUserTypes?.contains(userType) == true &&
                getAdmobAppStartProvider() != null
    }
    fun isReviveAppStartAdsEligible(): Boolean {
        val userType = BALSharedPreferencesManager.getString(
            "user_type", "")
        return appStartAdsType == AppStartAdsType.REVIVE &&
                getReviveAppStartProvider()?.enabledUserTypes?.contains(userType) == true &&
                getReviveAppStartProvider() != null
    }

    /**
     * True whenever Appodeal appears anywhere in the pre-roll providers, whatever its position or
     * user types.
     */
    fun isPreRollFallbackExist() =
        cachedResponse?.preRoll?.providers?.find {
            it.name == APPODEAL_ADS_PROVIDER
        } != null

    fun isReviveHomeAdsEligible(): Boolean {
        val userType = BALSharedPreferencesManager.getString("user_type", "")
        return homeAdsProvider == AdsProvider.REVIVE &&
                getReviveHomeProvider()?.enabledUserTypes?.contains(userType) == true &&
                getReviveHomeProvider() != null

    }

    /**
     * General form of the pre-roll checks; getProvider is called once. For example,
     * isPreRollAdsEligible(AdsProvider.APPODEAL) { getAppodealPreRollProvider() } matches
     * isAppodealPreRollAdsEligible.
     */
    fun isPreRollAdsEligible(adsProvider: AdsProvider, getProvider: () -> Provider?): Boolean {
        val userType = BALSharedPreferencesManager.getString("user_type", "")
        val provider = getProvider()
        return preRollAdsProvider == adsProvider &&
                provider?.enabledUserTypes?.contains(userType) == true
    }

    /**
     * Checks only that Appodeal is listed among the home-screen providers.
     */
    fun isHomeFallbackExist(): Boolean {
        return (cachedResponse?.homeScreen?.providers?.find {
            it.name == APPODEAL_ADS_PROVIDER
        } != null)
    }

    /**
     * True when AdMob is listed among the app-start providers, whatever the first provider is.
     */
    fun isAdmobFallbackExist(): Boolean {
        return (cachedResponse?.appStart?.providers?.find {
            it.name == ADMOB_ADS_PROVIDER
        } != null)
    }

    /**
     * Any zone can be requested, but fetchReviveAds gates the result on isReviveHomeAdsEligible. A
     * user who is not eligible for home ads gets null even for a different zone.
     */
    fun getReviveAdsByProviderId(zoneId: Int, function: ((ReviveAdsResponse?) -> Unit)?) {
        fetchReviveAds(
            zoneId,
            onSuccess = { response -> notifyReviveAdsSuccess(function, response) },
            onError = { notifyReviveAdsFailure(function) }
        )
    }

    /**
     * Uses appStartZoneId, so saveOwnAdsResponse must have run. The request also sets useReviveApi
     * and checks app-start eligibility.
     */
    fun getReviveAdsForAppStart(function: ((String?) -> Unit)?) {
        fetchReviveAds(
            appStartZoneId,
            onSuccess = { response -> handleReviveAdsResponse(function, response) },
            onError = { handleReviveAdsError(function) },
            isAppStart = true
        )
    }

    private fun fetchReviveAds(
        zoneId: Int,
        onSuccess: (ReviveAdsResponse) -> Unit,
        onError: () -> Unit,
        isAppStart: Boolean = false
    ) {
        // The coroutine is not tied to any lifecycle, and each call builds a new repository.
        // Callbacks run on whatever thread OwnAdsRepository calls back on.
        GlobalScope.launch(Dispatchers.IO) {
            val repository = OwnAdsRepository()
            repository.getReviveAds(
                zone = zoneId,
                onSuccess = { responseList ->
                    val filteredResponses = responseList
                        .filter { it.width != 0 && it.height != 0 && it.html.isNotEmpty() }

                    val isEligible = if (isAppStart) {
                        // Eligibility is checked when the response arrives, against the state at
                        // that moment rather than at the time of the call.
                        isReviveAppStartAdsEligible()
                    } else {
                        isReviveHomeAdsEligible()
                    }

                    if (filteredResponses.isNotEmpty() && isEligible) {
                        // Only the first usable ad is delivered. For example, for [0x0 ad, 300x250
                        // ad with HTML], the 300x250 ad is passed on.
                        onSuccess(filteredResponses.first())
                    } else {
                        onError()
                    }
                },
                onError = { onError() },
                useReviveApi = isAppStart
            )
        }
    }

    private fun handleReviveAdsResponse(
        function: ((String?) -> Unit)?,
        response: ReviveAdsResponse) {
        // The fields and the cache are filled before the callback, so code reacting to the
        // callback can already read them.
        appStartHtmlContent = response.html
        appStartAutoCloseTime = response.autoCloseTime
        appStartCloseButtonTime = response.closeButtonTime
        ReviveAdCache.storeAdData(response.html, response.autoCloseTime, response.closeButtonTime)
        function?.invoke(response.html)
    }

    /**
     * Any failure, ineligibility or empty result clears the HTML and passes null.
     */
    private fun handleReviveAdsError(function: ((String?) -> Unit)?) {
        appStartHtmlContent = null
        function?.invoke(null)
    }

    private fun notifyReviveAdsSuccess(
        function: ((ReviveAdsResponse?) -> Unit)?,
        response: ReviveAdsResponse
    ) {
        function?.invoke(response)
    }

    private fun notifyReviveAdsFailure(function: ((ReviveAdsResponse?) -> Unit)?) {
        function?.invoke(null)
    }

    fun runIfSessionValid(function: (() -> Unit)? = null) {
        // Adding 3000 ms makes a token count as expired up to three seconds early. For example,
        // timestamp = now + 2000 triggers a refresh.
        val currentTime = System.currentTimeMillis() + 3000
        // A value of 0 means no timestamp in memory, so the stored "login_expired_access" is tried
        // next. If both are 0, the user is sent to login and function is never run.
        var timestamp = LoginRepository.getInstance().accessTimestamp

        if (timestamp == 0L) {
            timestamp = BALSharedPreferencesManager.getInstance().sp
                .getLong("login_expired_access", 0)
            if (timestamp == 0L) {
                redirectToLogin(null)
                return
            }
        }

        // When the device is offline, function runs even with an expired token.
        val isDeviceConnected = BALPlayerManager.getInstance().isDeviceConnected

        // Refresh only when the token is about to expire and the device is online
        if (currentTime >= timestamp && isDeviceConnected) {
            // function runs only after a successful refresh. On error the user is sent to login
            // with SESSION_EXPIRED.
            refreshLoginToken(function)
        } else {
            function?.invoke()
        }
    }

    fun redirectToLogin(type: LoginRedirectType? = null) {
        // Playback is stopped and the mini player removed before the login event is posted on the
        // default EventBus.
        val pantherPlayerService = BALPlayerManager.getInstance().pantherPlayerService
        pantherPlayerService?.stop()
        BALMiniPlayerManager.getInstance().removeMiniPlayer()
        EventBus.getDefault().post(Navigate2LoginEvent(type))
    }

    fun refreshLoginToken(function: (() -> Unit)? = null) {
        LoginRepository.getInstance().refreshToken(object : LoginRepository.OnRefreshTokenResponse {
            override fun onRefreshSuccess() {
                function?.invoke()
            }

            override fun onRefreshError() {
                redirectToLogin(LoginRedirectType.SESSION_EXPIRED)
            }
        })
    }
}
