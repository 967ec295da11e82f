package com.talvafen.panther.sdk.feature.navigation.repo

import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem
import com.talvafen.panther.sdk.feature.navigation.network.NavigationApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Repository for fetching navigation items from the API
 */
object NavigationRepository {

    private const val CACHED_NAVIGATION_ITEMS = "cached_navigation_items"
    private const val CACHED_NAVIGATION_TIMESTAMP = "cached_navigation_timestamp"

    /** Cache is considered fresh for 24 hours */
    private const val CACHE_TTL_MS = 24 * 60 * 60 * 1000L

    /**
     * Built on first use, so the Retrofit instance is not requested until a fetch actually
     * happens.
     */
    private val apiLazy = lazy { createApi() }
    private val gson = Gson()

    private fun itemsCacheKey(appId: Int) = "cached_navigation_items_$appId"
    private fun timestampCacheKey(appId: Int) = "cached_navigation_timestamp_$appId"

    /**
     * Check if the cached navigation for this appId is still fresh (within 24 hours).
     */
    private fun isCacheFresh(appId: Int): Boolean {
        val sp = BALSharedPreferencesManager.getInstance().sp
        val ts = sp.getLong(timestampCacheKey(appId), 0L)
        // A missing timestamp reads as 0, so the age is huge and the cache counts as stale. A
        // timestamp in the future, from a clock moved back, gives a negative age and counts as
        // fresh.
        return (System.currentTimeMillis() - ts) < CACHE_TTL_MS
    }

    /**
     * Clear all cached navigations. Keys are dynamic per appId, so iterate all.
     */
    fun clearAllCaches() {
        val editor = BALSharedPreferencesManager.getInstance().sp.edit()
        // Prefix match covers every per-appId key, since each key is one of these constants
        // followed by "_" and the appId.
        val allKeys = BALSharedPreferencesManager.getInstance().sp.all.keys
        var count = 0
        for (key in allKeys) {
            if (key.startsWith(CACHED_NAVIGATION_ITEMS) ||
                key.startsWith(CACHED_NAVIGATION_TIMESTAMP)
            ) {
                editor.remove(key)
                count++
            }
        }
        // apply() writes asynchronously, so a read right after may still see the old keys in
        // memory only if the commit has not yet updated them.
        editor.apply()
        Timber.d("🗑️ All navigation caches cleared ($count keys removed)")
    }

    /**
     * Clear cached navigation for a specific appId.
     */
    fun clearCache(appId: Int) {
        BALSharedPreferencesManager.getInstance().sp.edit()
            .remove(itemsCacheKey(appId))
            .remove(timestampCacheKey(appId))
            .apply()
        Timber.d("🗑️ Navigation cache cleared for appId: $appId")
    }

    // Create API interface once
    private fun createApi(): NavigationApi {
        return BALNetworkModule.getRetrofitInstance().create(NavigationApi::class.java)
    }

    private fun getApi(): NavigationApi = apiLazy.value

    /**
     * Get navigation items - cache-first strategy.
     * - If cache exists and is fresh (< 24h): return cache, done.
     * - If cache missing or stale: fetch from network, update cache, return.
     * - On network error with no cache: return error.
     *
     * @param appId The app ID
     * @param forAndroidAuto If true, skip the cache and always fetch from the API ("car" display_on parameter).
     * @return NavigationResult with success data or error
     */
    suspend fun getNavigations(appId: Int, forAndroidAuto: Boolean = false): NavigationResult = withContext(Dispatchers.IO) {

        // Try cache first (not for Android Auto)
        if (!forAndroidAuto) {
            val cached = getCachedNavigation(appId)
            // The items alone are not enough. A stored list with no timestamp is still treated as
            // stale and refetched.
            if (cached != null && isCacheFresh(appId)) {
                Timber.d("📦 Using cached navigation: ${cached.size} items")
                return@withContext NavigationResult.Success(cached)
            }
            // Cache missing or stale, fall through to network
        } else {
            Timber.d("🚗 Android Auto: Fetching fresh navigation from network")
        }

        // Fetch from network
        return@withContext fetchFromNetwork(appId, forAndroidAuto)
    }

    /**
     * Force refresh navigation from API and update cache (cache is not updated for Android Auto).
     *
     * @param appId The app ID
     * @param forAndroidAuto Whether this is for Android Auto (uses "car" display_on parameter)
     * @return NavigationResult with success data or error
     */
    suspend fun refreshNavigations(appId: Int, forAndroidAuto: Boolean = false): NavigationResult = withContext(Dispatchers.IO) {
        // This skips the freshness check but still writes the cache for mobile through
        // fetchFromNetwork.
        return@withContext fetchFromNetwork(appId, forAndroidAuto)
    }

    /**
     * Fetch from network and update cache + return result.
     */
    private suspend fun fetchFromNetwork(appId: Int, isAndroidAuto: Boolean = false): NavigationResult {
        return try {
            val endpoint = "/api/v1.3/app/$appId/navigations/"

            // Use "car" for Android Auto, "app" for mobile
            val displayOn = if (isAndroidAuto) "car" else "app"

            Timber.d("🌐 Fetching navigation: $endpoint?display_on=$displayOn (lang auto-added by interceptor)")

            val response = getApi().getNavigations(endpoint, displayOn)

            // A 2xx response with an empty body is handled as an error and may fall back to the
            // cache.
            if (response.isSuccessful && response.body() != null) {
                val navigations = response.body()!!
                Timber.d("✅ Navigation loaded successfully: ${navigations.size} items")

                // Update cache for mobile devices
                if (!isAndroidAuto) {
                    // Android Auto results come from "car" and must not overwrite the mobile "app"
                    // cache, which shares the same key.
                    cacheNavigation(appId, navigations)
                }

                NavigationResult.Success(navigations)
            } else {
                val errorMsg = "API error: ${response.code()} - ${response.message()}"
                Timber.e(errorMsg)

                // Return cached data as fallback
                if (!isAndroidAuto) {
                    // A stale cache is better than nothing here. Any stored list is returned as
                    // Success no matter its age, so callers cannot tell it from fresh data.
                    val cached = getCachedNavigation(appId)
                    if (cached != null) {
                        Timber.d("⚠️ Using stale cache as fallback")
                        return NavigationResult.Success(cached)
                    }
                }

                // Only this path carries an HTTP code. The exception path below returns an Error
                // without one.
                NavigationResult.Error(errorMsg, response.code())
            }
        } catch (e: Exception) {
            val errorMsg = e.message ?: "Network error"
            Timber.e(e, "❌ Error fetching navigations")

            // Return cached data as fallback
            if (!isAndroidAuto) {
                val cached = getCachedNavigation(appId)
                if (cached != null) {
                    Timber.d("⚠️ Using stale cache as fallback")
                    return NavigationResult.Success(cached)
                }
            }

            NavigationResult.Error(errorMsg)
        }
    }

    /**
     * Cache navigation items for an appId.
     */
    private fun cacheNavigation(appId: Int, items: List<NavigationItem>) {
        // A serialisation failure is only logged. The network result is still returned, and the
        // old cache stays as it was.
        try {
            val json = gson.toJson(items)
            // Items and timestamp go in one edit, so both land together and freshness always
            // matches the stored list.
            BALSharedPreferencesManager.getInstance().sp.edit()
                .putString(itemsCacheKey(appId), json)
                .putLong(timestampCacheKey(appId), System.currentTimeMillis())
                .apply()
            Timber.d("💾 Navigation cached successfully for appId: $appId")
        } catch (e: Exception) {
            Timber.e(e, "❌ Error caching navigation for appId: $appId")
        }
    }

    /**
     * Get cached navigation for a specific appId.
     */
    fun getCachedNavigation(appId: Int): List<NavigationItem>? {
        return try {
            val json = BALSharedPreferencesManager.getInstance().sp
                .getString(itemsCacheKey(appId), null) ?: return null

            // The TypeToken keeps the generic element type. Without it Gson would not produce a
            // typed List<NavigationItem>.
            val type = object : TypeToken<List<NavigationItem>>() {}.type
            gson.fromJson<List<NavigationItem>>(json, type)
        } catch (e: Exception) {
            Timber.e(e, "❌ Error reading cached navigation for appId: $appId")
            null
        }
    }
}
