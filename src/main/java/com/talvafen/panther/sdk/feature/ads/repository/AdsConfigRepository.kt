/*
 * Stores ad settings in a shared preferences store and turns them into AdsConfig or NativeAdConfig
 * values for the app-start, leaderboard, pre-roll and home-screen native slots. App-start settings
 * are flat keys that saveAdsConfig writes and getAppStartConfig reads back. The other slots read a
 * backend OwnAdsResponse, kept as one Gson JSON string that saveOwnAdsResponse writes and
 * loadOwnAdsResponse parses again on every lookup. Timing gates compare stored timestamps with the
 * current clock: saveBackgroundTime pairs with shouldShowAdsForBackground, and
 * incrementPreRollPlayCount and resetPreRollTracking feed shouldShowPreRollBasedOnInterval. Most
 * readers catch exceptions and return null, an empty list or a default instead of throwing.
 */
package com.talvafen.panther.sdk.feature.ads.repository

import android.content.Context
import android.content.SharedPreferences
import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.api.pojo.response.timeline.InmobiAdsConfig
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.cache.ReviveAdCache
import com.talvafen.panther.sdk.feature.ads.domain.AdPlacement
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig
import com.talvafen.panther.sdk.feature.ads.domain.AdsProvider
import com.talvafen.panther.sdk.feature.ads.domain.NativeAdConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * AdsConfigRepository
 *
 * Manages ads configuration reading and eligibility checks.
 *
 * Uses SharedPreferences for configuration storage.
 */
object AdsConfigRepository {

    /** The Revive ad server's asyncspc.php URL when set (a server on this machine); else the built-in endpoints. */
    @JvmStatic
    var reviveUrl: String? = null

    // SharedPreferences keys
    private const val appStartProviderKey = "ads_app_start_provider"
    /**
     * These keys share one preferences store. buildReviveAppStartConfig reads the placement and
     * zone ids by the same literal strings, so renaming a value here also requires changing those
     * two reads.
     */
    private const val appStartPlacementIdKey = "ads_app_start_placement_id"
    private const val appStartZoneIdKey = "ads_app_start_zone_id"
    private const val appStartAutoCloseTimeKey = "ads_app_start_auto_close_time"
    private const val appStartCloseButtonTimeKey = "ads_app_start_close_button_time"
    /**
     * shouldShowAdsForBackground compares this interval against whole seconds spent in the
     * background.
     */
    private const val backgroundIntervalKey = "ads_background_interval"
    private const val durationIntervalKey = "ads_duration_interval"
    private const val admobFallbackEnabledKey = "ads_admob_fallback_enabled"
    /**
     * Each user-type list is kept as one comma-joined string. For example, listOf("free","trial")
     * is stored as "free,trial" and split back on commas by the eligibility checks.
     */
    private const val reviveEnabledUserTypesKey = "ads_revive_enabled_user_types"
    private const val admobEnabledUserTypesKey = "ads_admob_enabled_user_types"
    private const val globalAdsEnabledKey = "ads_enabled_global"
    private const val homeScreenShowEveryKey = "ads_home_screen_show_every"
    private const val homeScreenFromFirstKey = "ads_home_screen_from_first"
    /**
     * Holds the whole backend OwnAdsResponse as JSON, and every placement lookup below parses it
     * again.
     */
    private const val ownAdsResponseJsonKey = "own_ads_response_json"
    /**
     * These hold the last-shown time in epoch milliseconds and the play count since that show.
     * Only the pre-roll tracking methods below write them.
     */
    private const val preRollLastShownTimeKey = "pre_roll_last_shown_time"
    private const val preRollPlayCountKey = "pre_roll_play_count"

    /**
     * One Gson instance is reused for both saving and loading the response JSON.
     */
    private val gson = Gson()

    // Provider name strings
    const val reviveProviderName = "revive"
    /**
     * parseAdsProvider matches these names after lowercasing its input. There,
     * appodealProviderName maps to INMOBI rather than to a provider of its own.
     */
    const val admobProviderName = "admob"
    const val appodealProviderName = "appodeal"
    const val inmobiProviderName = "inmobi"

    /**
     * Save ads configuration to SharedPreferences
     */
    fun saveAdsConfig(
        provider: AdsProvider,
        placementId: String? = null,
        zoneId: String? = null,
        autoCloseTime: Int? = null,
        closeButtonTime: Int? = null,
        backgroundInterval: Int? = null,
        durationInterval: Int? = null,
        fallbackEnabled: Boolean = false,
        reviveUserTypes: List<String>? = null,
        admobUserTypes: List<String>? = null,
        globalEnabled: Boolean = isAdsEnabledGlobally()
    ) {
        // All fields go into one edit chain and are written by the trailing apply, so each call
        // replaces the whole app-start set. Omitted ints are stored as 0 and omitted flags as
        // false; earlier values are not kept. globalEnabled defaults to the stored flag, read at
        // call time, so callers that leave it out keep the current setting.
        val prefs = BALSharedPreferencesManager.getInstance()
        prefs.edit()
            .putString(appStartProviderKey, provider.name)
            .putString(appStartPlacementIdKey, placementId)
            .putString(appStartZoneIdKey, zoneId)
            .putInt(appStartAutoCloseTimeKey, autoCloseTime ?: 0)
            .putInt(appStartCloseButtonTimeKey, closeButtonTime ?: 0)
            .putInt(backgroundIntervalKey, backgroundInterval ?: 0)
            .putInt(durationIntervalKey, durationInterval ?: 0)
            .putBoolean(admobFallbackEnabledKey, fallbackEnabled)
            .putString(
                reviveEnabledUserTypesKey,
                reviveUserTypes?.joinToString(",")
            )
            .putString(
                admobEnabledUserTypesKey,
                admobUserTypes?.joinToString(",")
            )
            .putBoolean(globalAdsEnabledKey, globalEnabled)
            .apply()

        Timber.d("[NEW_ARCH] Saved ads config: provider=$provider, placement=$placementId")
    }

    /**
     * Get ads provider configuration for app start: the Revive config (with its AdMob fallback)
     * or the AdMob one
     */
    fun getAppStartConfig(): AdsConfig? {
        // Both the provider and the placement id must be present; either one alone yields null.
        // Any exception while reading is logged and turned into null.
        return try {
            val prefs = BALSharedPreferencesManager.getInstance().sp
            val providerStr = prefs.getString(appStartProviderKey, null)
            val placementId = prefs.getString(appStartPlacementIdKey, null)

            if (providerStr.isNullOrEmpty() || placementId.isNullOrEmpty()) {
                Timber.d("[NEW_ARCH] No ads provider or placement configured")
                return null
            }
            // The string is lowercased before AdsProvider.fromString parses it. An unrecognised
            // string comes back as NONE and is treated as not configured.
            val provider = AdsProvider.fromString(providerStr.lowercase())
            if (provider == AdsProvider.NONE) {
                Timber.d("[NEW_ARCH] Invalid ads provider: $providerStr, setting to NONE")
                return null
            }

            // Check AdMob fallback
            val fallbackProvider = if (provider == AdsProvider.REVIVE) {
                val isFallbackEnabled = prefs.getBoolean(admobFallbackEnabledKey, false)
                if (isFallbackEnabled && !BALPlayer.getAppStartUnitID().isNullOrEmpty()) {
                    AdsProvider.ADMOB
                } else {
                    null
                }
            } else {
                null
            }
            // Every provider other than Revive, including INMOBI, is built as an AdMob config.
            val config = if (provider == AdsProvider.REVIVE) {
                buildReviveAppStartConfig(prefs, fallbackProvider)
            } else {
                buildAdmobAppStartConfig(prefs)
            }
            Timber.d("[NEW_ARCH] App start config: provider=$provider, fallback=$fallbackProvider")
            return config
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to get app start config")
            return null
        }
    }

    /**
     * Save background time for ad interval check
     */
    fun saveBackgroundTime() {
        // Stores epoch milliseconds under a literal key outside the constant list.
        // shouldShowAdsForBackground reads the same literal key, so the two must change together.
        BALSharedPreferencesManager.applyLong("enterBackgroundDate", System.currentTimeMillis())
    }

    /**
     * Check if should show ads based on background duration and configured interval
     */
    fun shouldShowAdsForBackground(): Boolean {
        val prefs = BALSharedPreferencesManager.getInstance().sp
        // The value defaults to 0 when saveBackgroundTime was never called. The elapsed time then
        // spans the whole epoch, which passes any nonzero interval.
        val savedBackgroundTime = prefs.getLong("enterBackgroundDate", 0)
        val currentTime = System.currentTimeMillis()
        // Integer division truncates: 59,999 ms in the background counts as 59 seconds, so an
        // interval of 60 is not yet reached.
        val secondsInBackground = (currentTime - savedBackgroundTime) / 1000
        val requiredInterval = prefs.getInt(backgroundIntervalKey, 0)
        // An interval of 0, which is also the value when none was saved, disables background ads
        // rather than showing them every time.
        val shouldShow = if (requiredInterval == 0) {
            Timber.e("[NEW_ARCH] Background interval is 0, not showing ads")
            false
        } else {
            Timber.e("[NEW_ARCH] Time diff: $secondsInBackground for app start background $requiredInterval")
            secondsInBackground >= requiredInterval
        }
        return shouldShow
    }

    /**
     * Parse ads provider from string (Appodeal is mapped to InMobi)
     */
    private fun parseAdsProvider(providerStr: String): AdsProvider {
        // Matching ignores case but is otherwise exact. Surrounding spaces or other spellings fall
        // to NONE, and callers drop those entries.
        return when (providerStr.lowercase()) {
            reviveProviderName -> AdsProvider.REVIVE
            admobProviderName -> AdsProvider.ADMOB
            inmobiProviderName -> AdsProvider.INMOBI
            appodealProviderName -> AdsProvider.INMOBI
            else -> AdsProvider.NONE
        }
    }

    /**
     * Build Revive ads config
     */
    private fun buildReviveAppStartConfig(prefs: SharedPreferences, fallback: AdsProvider?): AdsConfig {

        // Placement and zone ids can be null here, because getAppStartConfig only checked the
        // placement id before calling.
        val placementId = prefs.getString("ads_app_start_placement_id", null)
        val zoneId = prefs.getString("ads_app_start_zone_id", null)
        // The settings map is keyed by plain strings that the consumer looks up. A missing
        // background interval defaults to 30000 here, while shouldShowAdsForBackground uses 0 as
        // its default.
        val providerData = mapOf(
            "autoCloseTime" to prefs.getInt(appStartAutoCloseTimeKey, 0),
            "closeButtonTime" to prefs.getInt(appStartCloseButtonTimeKey, 0),
            "backgroundAdIntervalTime" to prefs.getInt(backgroundIntervalKey, 30000),
            "adDurationInterval" to prefs.getInt(durationIntervalKey, 0)
        )

        return AdsConfig(
            provider = AdsProvider.REVIVE,
            fallbackProvider = fallback,
            placementId = placementId,
            zoneId = zoneId,
            settings = providerData
        )
    }

    /**
     * Build AdMob ads config
     */
    private fun buildAdmobAppStartConfig(prefs: SharedPreferences): AdsConfig {
        // The unit id comes from BALPlayer, not from preferences. placementId is a fixed label, so
        // the stored placement id only serves as the presence check in getAppStartConfig.
        val unitId = BALPlayer.getAppStartUnitID()
        val providerData = mapOf(
            "backgroundAdIntervalTime" to prefs.getInt(backgroundIntervalKey, 30000),
            "adDurationInterval" to prefs.getInt(durationIntervalKey, 0)
        )

        return AdsConfig(
            provider = AdsProvider.ADMOB,
            fallbackProvider = null,
            placementId = "admob_app_start",
            unitId = unitId,
            settings = providerData
        )
    }

    /**
     * Returns an empty string, not null, when the id is unset or the read fails, so callers need
     * only an isEmpty check.
     */
    public fun getAppStartPlacementId(): String {
        return try {
            BALSharedPreferencesManager.getInstance().sp.getString(appStartPlacementIdKey, "") ?: ""
        } catch (e: Exception) {
            Timber.w(e, "Failed to get app start placement ID from stored config")
            ""
        }
    }

    /**
     * Get leaderboard placement from backend
     */
    fun getLeaderboardPlacement(): AdsConfig? {
        return try {
            val ownAdsResponse = loadOwnAdsResponse()
            if (ownAdsResponse == null) {
                Timber.d("[LEADERBOARD] No OwnAdsResponse found")
                return null
            }

            val leaderboard = ownAdsResponse.leaderboard
            // Placements are grouped in a map keyed by slot name, and only the "leaderboard" entry
            // is used.
            val placements = leaderboard?.placements?.get("leaderboard")

            if (placements.isNullOrEmpty()) {
                Timber.d("[LEADERBOARD] No leaderboard placements found")
                return null
            }

            // Takes the first Revive entry in backend order, ignoring case, and skips entries for
            // other providers. A list holding only AdMob entries therefore returns null.
            val firstPlacement = placements.firstOrNull { it.provider.equals("revive", ignoreCase = true) }

            if (firstPlacement == null) {
                Timber.w("[LEADERBOARD] No Revive placement found")
                return null
            }

            // zoneId is the placement's adProviderId and may be null. Settings stay empty because
            // no leaderboard timers are read.
            val config = AdsConfig(
                provider = AdsProvider.REVIVE,
                fallbackProvider = null,
                placementId = "leaderboard",
                zoneId = firstPlacement.adProviderId,
                settings = emptyMap()
            )

            Timber.d("[LEADERBOARD] Config found - zoneId: ${firstPlacement.adProviderId}")
            return config
        } catch (e: Exception) {
            Timber.e(e, "[LEADERBOARD] Error getting placement")
            return null
        }
    }

    /**
     * Save home screen ad settings
     */
    fun saveHomeScreenSettings(showEvery: Int, fromFirst: Boolean) {
        BALSharedPreferencesManager.getInstance()
            .edit()
            .putInt(homeScreenShowEveryKey, showEvery)
            .putBoolean(homeScreenFromFirstKey, fromFirst)
            .apply()

        Timber.d("[NEW_ARCH] Saved home screen settings: showEvery=$showEvery, fromFirst=$fromFirst")
    }

// ===== PLACEMENT-BASED SUPPORT =====

    /**
     * Save OwnAdsResponse to SharedPreferences
     */
    fun saveOwnAdsResponse(response: OwnAdsResponse) {
        try {
            // Serialises the whole response. If this throws, nothing is written, so any previously
            // saved JSON stays in place.
            val json = gson.toJson(response)
            BALSharedPreferencesManager.getInstance()
                .edit()
                .putString(ownAdsResponseJsonKey, json)
                .apply()
            Timber.d("[PLACEMENT] Saved OwnAdsResponse to SharedPreferences")
        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT] Failed to save OwnAdsResponse")
        }
    }

    /**
     * Load OwnAdsResponse from SharedPreferences
     */
    private fun loadOwnAdsResponse(): OwnAdsResponse? {
        return try {
            val prefs = BALSharedPreferencesManager.getInstance().sp
            val json = prefs.getString(ownAdsResponseJsonKey, null)
            // A missing key yields null. Malformed JSON throws inside fromJson and is caught into
            // null, so callers cannot tell the two cases apart.
            if (json != null) {
                gson.fromJson(json, OwnAdsResponse::class.java)
            } else {
                Timber.d("[PLACEMENT] No stored OwnAdsResponse found")
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT] Failed to retrieve OwnAdsResponse")
            null
        }
    }

    /**
     * Get pre-roll ad configuration from new placement structure
     */
    suspend fun getPreRollConfig(context: Context): AdsConfig? {
        return try {
            // Delegates to getPreRollProviderPlacements and keeps only the head of the list.
            // getPreRollConfigWithFallbacks returns the full ordered list.
            val placements = getPreRollProviderPlacements()

            if (placements.isEmpty()) {
                Timber.d("[PLACEMENT] No pre-roll placements configured")
                return null
            }

            val firstConfig = placements.first()

            Timber.d("[PLACEMENT] Pre-roll config: provider=${firstConfig.provider}, fallback chain size=${placements.size}")
            return firstConfig

        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT] Failed to get pre-roll config from placements")
            return null
        }
    }

    /**
     * Get ALL pre-roll provider configurations for fallback chain
     * Returns list of configs (one per placement with a known provider, in backend order)
     */
    fun getPreRollProviderPlacements(): List<AdsConfig> {
        return try {
            // A missing stored response, preRoll block or "pre_roll" entry each returns an empty
            // list rather than null.
            val ownAdsResponse = loadOwnAdsResponse() ?: return emptyList()
            val placements = ownAdsResponse.preRoll?.placements?.get("pre_roll") ?: return emptyList()

            if (placements.isEmpty()) {
                Timber.d("[PLACEMENT] No pre-roll placements found")
                return emptyList()
            }

            // Builds one config per placement in backend order. Unknown providers map to null and
            // filterNotNull removes them, so the result can be shorter than the input. For
            // example, [revive, foo, appodeal] gives [REVIVE, INMOBI].
            val configs = placements.map { placement ->
                val provider = parseAdsProvider(placement.provider)
                if (provider == AdsProvider.NONE) {
                    Timber.w("[PLACEMENT] Unknown provider: ${placement.provider}")
                    return@map null
                }

                // The timer settings belong to the whole pre-roll block, so every config gets the
                // same values. Absent values default to 10 and 5.
                val settings = ownAdsResponse.preRoll?.settings
                val autoCloseTime = settings?.autoCloseTime ?: 10
                val closeButtonTime = settings?.closeButtonTime ?: 5

                // placementId embeds the raw backend string, so an appodeal placement has provider
                // INMOBI but placementId pre_roll_appodeal. A null adProviderId leaves zoneId null
                // and puts an empty string in settings.
                AdsConfig(
                    provider = provider,
                    placementId = "pre_roll_${placement.provider}",
                    zoneId = placement.adProviderId,
                    settings = mapOf(
                        "autoCloseTime" to autoCloseTime,
                        "closeButtonTime" to closeButtonTime,
                        "adProviderId" to (placement.adProviderId ?: "")
                    )
                )
            }.filterNotNull()

            Timber.d("[PLACEMENT] Pre-roll providers (in order): ${configs.map { it.provider }}")
            return configs
        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT] Failed to get pre-roll placements")
            return emptyList()
        }
    }

    /**
     * Get pre-roll ad configurations for fallback chain
     * Returns list: [primary provider, fallback1, fallback2, ...]
     */
    fun getPreRollConfigWithFallbacks(): List<AdsConfig> {
        return try {
            // Returns exactly the list from getPreRollProviderPlacements, which already turns its
            // own failures into an empty list.
            val placements = getPreRollProviderPlacements()
            Timber.d("[PLACEMENT] Pre-roll providers with fallbacks: ${placements.map { it.provider }}")
            return placements
        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT] Failed to get pre-roll fallback configs")
            return emptyList()
        }
    }

    /**
     * Get pre-roll interval configuration from backend
     * These come from settings.adCountInterval and settings.adDurationInterval
     */
    fun getPreRollIntervalSettings(): Pair<Int, Int> {
        return try {
            val ownAdsResponse = loadOwnAdsResponse()
            val settings = ownAdsResponse?.preRoll?.settings

            // Missing settings and a missing stored response both give 0 for that interval, which
            // shouldShowPreRollBasedOnInterval treats as not configured.
            val adCountInterval = settings?.adCountInterval ?: 0
            val adDurationInterval = settings?.adDurationInterval ?: 0

            Timber.d("[PRE_ROLL_INTERVAL] Intervals from backend: count=$adCountInterval, duration=$adDurationInterval")
            Pair(adCountInterval, adDurationInterval)
        } catch (e: Exception) {
            Timber.e(e, "[PRE_ROLL_INTERVAL] Failed to get interval settings")
            Pair(0, 0) // Default: no intervals (show always)
        }
    }

    /**
     * Get pre-roll timer configuration based on provider
     * Returns (autoCloseTime, closeButtonTime); Revive uses the cached values when present
     */
    fun getPreRollTimerConfig(provider: AdsProvider): Pair<Int, Int> {
        return try {
            // Timers depend only on the provider, not on placement settings. INMOBI is fixed at 10
            // and 5. REVIVE takes the ReviveAdCache values, using 15 and 5 for any that are null.
            // All other providers get 15 and 5.
            when (provider) {
                AdsProvider.INMOBI -> {
                    Pair(10, 5)
                }
                AdsProvider.REVIVE -> {
                    val cache = ReviveAdCache
                    val autoCloseTime = cache.autoCloseTime ?: 15
                    val closeButtonTime = cache.closeButtonTime ?: 5
                    Pair(autoCloseTime, closeButtonTime)
                }
                else -> {
                    Pair(15, 5)
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "[NEW_ARCH] Failed to get timer config, using defaults")
            Pair(15, 5) // Default fallback
        }
    }

    /**
     * Check if should show pre-roll based on frequency interval
     * Checks if enough plays counted or enough time elapsed since last show
     */
    fun shouldShowPreRollBasedOnInterval(): Boolean {
        return try {
            val (adCountInterval, adDurationInterval) = getPreRollIntervalSettings()

            // If no intervals configured, always show
            if (adCountInterval == 0 && adDurationInterval == 0) {
                Timber.d("[PRE_ROLL_INTERVAL] No intervals configured, showing ad")
                return true
            }

            val prefs = BALSharedPreferencesManager.getInstance().sp
            // The two checks are ORed, so either reaching the play count or exceeding the elapsed
            // seconds is enough. For example, with count 3 and duration 600, two plays and 700 s
            // since the last show give true from the duration check alone.
            var shouldShow = false

            // Check play count interval
            if (adCountInterval > 0) {
                // The counter grows through incrementPreRollPlayCount and drops to 0 in
                // resetPreRollTracking.
                val playCount = prefs.getInt(preRollPlayCountKey, 0)
                val countInterval = playCount >= adCountInterval
                shouldShow = shouldShow || countInterval
                Timber.d("[PRE_ROLL_INTERVAL] Count check: $playCount >= $adCountInterval = $countInterval")
            }

            // Check duration interval (seconds)
            if (adDurationInterval > 0) {
                // The stored time is 0 when resetPreRollTracking has never run. The elapsed time
                // is then huge, so the duration check passes on first use.
                val lastShownTime = prefs.getLong(preRollLastShownTimeKey, 0L)
                // Integer division truncates to whole seconds, so 599,999 ms counts as 599 and
                // does not reach an interval of 600.
                val timeSinceLastShow = (System.currentTimeMillis() - lastShownTime) / 1000 // seconds
                val durationInterval = timeSinceLastShow >= adDurationInterval
                shouldShow = shouldShow || durationInterval
                Timber.d("[PRE_ROLL_INTERVAL] Duration check: $timeSinceLastShow >= $adDurationInterval = $durationInterval")
            }

            Timber.d("[PRE_ROLL_INTERVAL] Should show pre-roll: $shouldShow")
            shouldShow
        } catch (e: Exception) {
            // Errors fail open: when the state cannot be read, the ad is shown.
            Timber.e(e, "[PRE_ROLL_INTERVAL] Error checking interval, defaulting to true")
            true
        }
    }

    /**
     * Increment pre-roll play counter
     */
    fun incrementPreRollPlayCount() {
        try {
            val prefs = BALSharedPreferencesManager.getInstance()
            // Counts plays since the last reset. The count is only compared with adCountInterval,
            // so values above it keep returning true until resetPreRollTracking runs.
            val currentCount = prefs.sp.getInt(preRollPlayCountKey, 0)
            val newCount = currentCount + 1
            prefs.edit().putInt(preRollPlayCountKey, newCount).apply()
            Timber.d("[PRE_ROLL_INTERVAL] Play count incremented: $currentCount -> $newCount")
        } catch (e: Exception) {
            Timber.e(e, "[PRE_ROLL_INTERVAL] Failed to increment play count")
        }
    }

    /**
     * Reset pre-roll tracking after showing ad
     */
    fun resetPreRollTracking() {
        try {
            val prefs = BALSharedPreferencesManager.getInstance()
            // Zeroing the count and stamping the time in one edit restarts both interval windows
            // together. If this is not called after an ad is shown, the gate stays open.
            prefs.edit()
                .putInt(preRollPlayCountKey, 0)
                .putLong(preRollLastShownTimeKey, System.currentTimeMillis())
                .apply()
            Timber.d("[PRE_ROLL_INTERVAL] Pre-roll tracking reset")
        } catch (e: Exception) {
            Timber.e(e, "[PRE_ROLL_INTERVAL] Failed to reset tracking")
        }
    }

    /**
     * Log an ad impression
     */
    fun trackAdShown(placement: AdPlacement, provider: AdsProvider) {
        // Only logs; nothing is stored or counted.
        Timber.d("Ad shown: placement=$placement, provider=$provider")
    }
    /**
     * Check if user is eligible for a specific ad provider
     */
    fun isUserEligible(config: AdsConfig): Boolean {
        return try {
            // INMOBI and every other provider are ineligible here. Native InMobi checks go through
            // isUserEligibleForNativeAds.
            when (config.provider) {
                AdsProvider.REVIVE -> isReviveEligible(config)
                AdsProvider.ADMOB -> isAdmobEligible(config)
                else -> false
            }
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to check user eligibility")
            false
        }
    }

    /**
     * Check if Revive eligible
     */
    private fun isReviveEligible(config: AdsConfig): Boolean {
        val prefs = BALSharedPreferencesManager.getInstance().sp
        // user_type is read by a literal key, and a missing value becomes an empty string.
        val userType = prefs.getString("user_type", "")
        // Membership is exact and case-sensitive, with no trimming. A stored "free, trial" splits
        // into "free" and " trial", so user type "trial" does not match.
        val enabledTypes = prefs.getString(reviveEnabledUserTypesKey, "")
            ?.split(",") ?: emptyList()

        val providerMatch = config.provider == AdsProvider.REVIVE
        val userTypeMatch = userType in enabledTypes
        // Revive needs both a placement id and a zone id, whereas isAdmobEligible needs a unit id
        // instead.
        val hasRequiredData = !config.placementId.isNullOrEmpty() &&
                !config.zoneId.isNullOrEmpty() &&
                enabledTypes.isNotEmpty()

        // All three conditions must hold. providerMatch re-checks the provider that isUserEligible
        // already dispatched on.
        val mergedResult = providerMatch && userTypeMatch && hasRequiredData

        Timber.d("[NEW_ARCH] Revive eligibility: provider=$providerMatch, userType=$userTypeMatch, providerData=$hasRequiredData")
        return mergedResult
    }

    /**
     * Check if AdMob eligible
     */
    private fun isAdmobEligible(config: AdsConfig): Boolean {
        val prefs = BALSharedPreferencesManager.getInstance().sp
        val userType = prefs.getString("user_type", "")
        val enabledTypes = prefs.getString(admobEnabledUserTypesKey, "")
            ?.split(",") ?: emptyList()

        val providerMatch = config.provider == AdsProvider.ADMOB
        val userTypeMatch = userType in enabledTypes
        // AdMob needs only a non-empty unit id from the config; placementId and zoneId are not
        // checked.
        val hasRequiredData = !config.unitId.isNullOrEmpty() && enabledTypes.isNotEmpty()

        val mergedResult = providerMatch && userTypeMatch && hasRequiredData

        Timber.d("[NEW_ARCH] AdMob eligibility: provider=$providerMatch, userType=$userTypeMatch, providerData=$hasRequiredData")
        return mergedResult
    }

    /**
     * Get native ad config for home screen
     * Returns first provider in list, with settings read from its placement config
     */
    suspend fun getNativeAdConfig(position: Int, context: Context): NativeAdConfig? {
        return try {
            // For example, position 2 looks up "home_screen_2_0". This method only ever requests
            // the _0 suffix.
            val placementKey = "home_screen_${position}_0"  // Position-based lookup
            val configs = getNativeAdProviderPlacements(placementKey)

            // Early return if no placement found
            if (configs.isEmpty()) {
                Timber.d("[PLACEMENT_NATIVE] No native ad providers configured for home screen: $position")
                return null
            }

            // Only the first provider is used. Its settings are read back from the map that
            // getNativeAdProviderPlacements filled, with defaults of 3 and false if a value is
            // missing or has another type.
            val firstConfig = configs.first()

            // Extract home screen-specific settings stored on the placement config
            val showEvery = firstConfig.settings?.get("showEvery") as? Int ?: 3
            val fromFirst = firstConfig.settings?.get("fromFirst") as? Boolean ?: false
            // adProviderId is an empty string when the placement had none, and
            // isInMobiNativeEligible then rejects the config.
            val adProviderId = firstConfig.settings?.get("adProviderId") as? String ?: ""

            Timber.d("[PLACEMENT_NATIVE] Native ad config for home screen $position: provider=${firstConfig.provider}, showEvery=$showEvery, fromFirst=$fromFirst")
            NativeAdConfig(
                provider = firstConfig.provider,
                placementId = placementKey,
                adProviderId = adProviderId,
                showEvery = showEvery,
                fromFirst = fromFirst
            )
        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT_NATIVE] Failed to get native ad config from placements")
            null
        }
    }

    /**
     * Get available native ad providers for home screen in the backend's order
     */
    fun getNativeAdProviderPlacements(placementKey: String): List<AdsConfig> {
        return try {
            val ownAdsResponse = loadOwnAdsResponse()
            if (ownAdsResponse == null) return emptyList()

            // A missing home-screen block, or no entry for this key, gives an empty list.
            val placements = ownAdsResponse.homeScreen?.placements?.get(placementKey) ?: return emptyList()

            if (placements.isEmpty()) {
                Timber.d("[PLACEMENT] No native ad placements found for $placementKey")
                return emptyList()
            }

            // Create one config per placement (order matters: respects provider priority)
            val configs = placements.mapNotNull { placement ->
                val provider = parseAdsProvider(placement.provider)
                if (provider == AdsProvider.NONE) {
                    Timber.w("[PLACEMENT] Unknown provider: ${placement.provider}")
                    return@mapNotNull null
                }

                // Settings come from the shared home-screen block, so every provider under one key
                // carries the same showEvery and fromFirst.
                val homeScreenSettings = ownAdsResponse.homeScreen?.settings
                val showEvery = homeScreenSettings?.showEvery ?: 3
                val fromFirst = homeScreenSettings?.fromFirst ?: false

                // Unlike the pre-roll configs, no zoneId is passed, and the provider id travels
                // only inside settings.
                AdsConfig(
                    provider = provider,
                    placementId = placementKey,  // Use the placement key, not position
                    settings = mapOf(
                        "adProviderId" to (placement.adProviderId ?: ""),
                        "showEvery" to showEvery,
                        "fromFirst" to fromFirst,
                    )
                )
            }

            Timber.d("[PLACEMENT] Native ad providers for $placementKey (in order): ${configs.map { it.provider }}")
            return configs
        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT] Failed to get native ad placements for $placementKey")
            return emptyList()
        }
    }

    /**
     * Check if user is eligible for native ad providers
     * Only InMobi is supported
     */
    fun isUserEligibleForNativeAds(config: NativeAdConfig): Boolean {
        return try {
            // Only INMOBI passes. This also covers placements stored as appodeal, because
            // parseAdsProvider maps them to INMOBI.
            when (config.provider) {
                AdsProvider.INMOBI -> isInMobiNativeEligible(config)
                else -> false
            }
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to check native ad eligibility")
            false
        }
    }

    /**
     * Check if InMobi native ad is eligible
     */
    private fun isInMobiNativeEligible(config: NativeAdConfig): Boolean {
        val prefs = BALSharedPreferencesManager.getInstance().sp
        // A missing global flag counts as enabled.
        val globalEnabled = prefs.getBoolean(globalAdsEnabledKey, true)
        if (!globalEnabled) {
            Timber.d("[NEW_ARCH] Ads globally disabled")
            return false
        }
        val userType = prefs.getString("user_type", "") ?: ""
        // Only the exact lowercase value "premium" blocks ads; any other or missing user type
        // continues.
        if (userType == "premium") {
            Timber.d("[NEW_ARCH] Premium user - no ads")
            return false
        }
        // adProviderId is an empty string when the backend placement had no provider id.
        if (config.adProviderId.isEmpty()) {
            Timber.d("[NEW_ARCH] Invalid placement ID")
            return false
        }
        Timber.d("[NEW_ARCH] InMobi native ad eligible")
        return true
    }

    /**
     * Read the InMobi ads config from the locally stored backend config
     */
    suspend fun getInMobiConfigFromBackend(context: Context): InmobiAdsConfig? {
        return try {
            // The database read runs on the IO dispatcher. A missing config row, or a null
            // anywhere along the android, inmobiConfig, inmobiAds chain, yields null; exceptions
            // are logged and also yield null.
            withContext(Dispatchers.IO) {
                PantherDb.getDatabase(context).getConfigDao().get()?.android?.inmobiConfig?.inmobiAds
            }
        } catch (e: Exception) {
            Timber.w(e, "[NEW_ARCH] Failed to get InMobi config from backend")
            null
        }
    }

    /**
     * Check if should show ad on cold start
     */
    fun shouldShowAdForColdStart(config: AdsConfig): Boolean {
        // For cold start, always show ads regardless of background time
        return true
    }

    /**
     * Save global ads enabled setting
     */
    fun saveGlobalAdsEnabled(enabled: Boolean) {
        val prefs = BALSharedPreferencesManager.getInstance()
        // Also changes the globalEnabled default used by later saveAdsConfig calls and the check
        // in isInMobiNativeEligible.
        prefs.edit()
            .putBoolean(globalAdsEnabledKey, enabled)
            .apply()
        Timber.d("[NEW_ARCH] Global ads enabled saved: $enabled")
    }

    /**
     * Check if ads are globally enabled
     */
    fun isAdsEnabledGlobally(): Boolean {
        return try {
            val prefs = BALSharedPreferencesManager.getInstance().sp
            // An absent flag and a read error both count as enabled.
            val enabled = prefs.getBoolean(globalAdsEnabledKey, true)
            Timber.d("[NEW_ARCH] Global ads enabled: $enabled")
            enabled
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to check global ads enabled")
            true
        }
    }
}
