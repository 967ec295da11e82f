package com.ad.core

import com.obleno.core.util.AdvertisingIdFetcher
import com.obleno.core.util.RandomUuidSupplier
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Provides access to the device's Advertising ID (IFA) with caching support.
 *
 * The source of the advertising ID is reported as an [IfaType].
 */
object AdvertisementSettings {

    /**
     * Represents the advertising identifier settings for a device.
     *
     * @property id The unique identifier for ad targeting.
     * @property isLimitedAdTracking Whether the user has limited ad tracking enabled.
     * @property ifaType The source/type of the advertising identifier.
     */
    data class Advertising(
        val id: String,
        val isLimitedAdTracking: Boolean,
        val ifaType: IfaType,
    ) {
        override fun toString(): String {
            return "Advertising(id=$id, isLimitedAdTracking=$isLimitedAdTracking, ifaType=$ifaType)"
        }
    }

    /**
     * Indicates the source/provider of the advertising identifier.
     *
     * @property rawValue The string representation of the type.
     */
    enum class IfaType(val rawValue: String) {
        UNKNOWN("unknown"),
        RANDOM("random"),
        GOOGLE_PLAY_SERVICES("androidGMS"),
        AMAZON_DEVICE("fireOS"),
        HUAWEI("harmonyOS")
    }

    /**
     * Fallback advertising ID used when the real advertising ID is unavailable.
     */
    private val localAdvertisingID: String by lazy(RandomUuidSupplier)

    /**
     * Starts retrieving the advertising settings and reports them to [completionBlock].
     */
    fun start(completionBlock: (String, Boolean, IfaType) -> Unit) {
        getAdvertisingSettingsWithIfaType(AdvertisingStartCallback(completionBlock))
    }

    private val cacheLock = Any()

    /**
     * The cache starts empty with UNKNOWN type; getCachedAdvertising returns these defaults until
     * a fetch has completed.
     */
    private var cachedId: String = ""

    /**
     * Retrieves the advertising identifier on the IO dispatcher.
     *
     * This is a suspending function that can be called directly from coroutines.
     *
     * @return IFA string, or null if the SDK has no application context or the ID can't be obtained.
     */
    suspend fun getAdvertisingIdSync() : String? =
        AdSDK.applicationContext?.let { context -> withContext(Dispatchers.IO) { AdvertisingIdFetcher.fetch(context)?.id } }

    /**
     * Retrieves the advertising identifier and whether limited ad tracking is enabled.
     *
     * For most use cases, consider using [getCachedAdvertising] instead which returns a cached value.
     *
     * @param completionBlock Callback invoked with:
     *   - `advertisingId`: The device's advertising ID
     *   - `isLimitedAdTracking`: Whether the user has limited ad tracking enabled.
     */
    fun getAdvertisingSettings(completionBlock: (String, Boolean) -> Unit) {
        getAdvertisingSettingsWithIfaType(AdLoadCallback(completionBlock))
    }

    /**
     * Retrieves the advertising identifier and whether limited ad tracking is enabled.
     *
     * The work runs on the IO dispatcher and the result is cached for [getCachedAdvertising].
     *
     * @param completionBlock Callback invoked with the advertising id, the ad tracking limited status and the ifa type.
     */
    fun getAdvertisingSettingsWithIfaType(completionBlock: (String, Boolean, IfaType) -> Unit) {
        // Each call starts an unowned IO coroutine; the callback runs on an IO thread, not the
        // caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            // A null fetch result or a missing context both fall back to the random id with
            // tracking not limited and type RANDOM.
            val advertising = AdSDK.applicationContext?.let { AdvertisingIdFetcher.fetch(it) }
                ?: Advertising(localAdvertisingID, false, IfaType.RANDOM)
            // The cache is written before the callback, so a getCachedAdvertising call made from
            // inside the callback sees the new values.
            updateSynchronizedCache(advertising.id, advertising.isLimitedAdTracking, advertising.ifaType)
            completionBlock(advertising.id, advertising.isLimitedAdTracking, advertising.ifaType)
        }
    }

    /**
     * Retrieves the advertising identifier and whether limited ad tracking is enabled.
     *
     * This is a suspending function that can be called directly from coroutines.
     *
     * @return Advertising data object
     */
    suspend fun getCachedAdvertisingSuspendable(): Advertising {
        // Despite its name this always runs a new fetch rather than reading the cache, and
        // suspends until it ends.
        return suspendCoroutine { continuation ->
            getAdvertisingSettingsWithIfaType(
                AdvertisingContinuationCallback(continuation)
            )
        }
    }

    /**
     * Returns the cached advertising settings.
     *
     * Returns the last cached [Advertising] data including the advertising ID,
     * limited ad tracking status, and IFA type. Returns an empty [Advertising]
     * if no values have been cached yet. Can be called on any thread.
     */
    fun getCachedAdvertising(): Advertising {
        // All three fields are read under one lock, so the id, tracking flag and type always come
        // from the same update.
        return synchronized(cacheLock) {
            Advertising(cachedId, cachedLimitedAdTracking, cachedIfaType)
        }
    }

    /** Caches the limited ad tracking status. */
    private var cachedLimitedAdTracking: Boolean = false

    /** Caches the IFA type. */
    private var cachedIfaType: IfaType = IfaType.UNKNOWN

    /** Stores the advertising settings under [cacheLock]. */
    private fun updateSynchronizedCache(advertisingId: String, isLimitedAdTracking: Boolean, ifaType: IfaType) {
        synchronized(cacheLock) {
            cachedId = advertisingId
            cachedLimitedAdTracking = isLimitedAdTracking
            cachedIfaType = ifaType
        }
    }

}
