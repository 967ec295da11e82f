/*
 * Works out the advertising identifier, whether ad tracking is limited, and where the identifier
 * came from. It asks Google Play Services first, then reads the "limit_ad_tracking" and
 * "advertising_id" secure settings, and finally falls back to a locally generated identifier. The
 * result is written to the synchronized cache before the callback runs on the main dispatcher.
 */
package com.ad.core

import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdvertisingIdFetcher(callback: (String, Boolean, AdvertisementSettings.IfaType) -> Unit) {
    var advertisementIdentifier = ""
    var limitTracking = false
    var ifaType = AdvertisementSettings.IfaType.UNKNOWN
    // If no application context is set, the defaults (an empty id, tracking not limited, UNKNOWN)
    // are still cached and passed to the callback.
    AdSDK.applicationContext?.let { context ->
        try {
            // Try fetching advertisement identifier from Google Play Services
            val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            limitTracking = advertisingInfo.isLimitAdTrackingEnabled
            advertisementIdentifier = advertisingInfo.id ?: ""
            ifaType = AdvertisementSettings.IfaType.GOOGLE_PLAY_SERVICES
        } catch (e: Exception) {
            // GooglePlayServices not available
        }

        // Check alternative options if GooglePlay ID is still not available
        try {
            // The type becomes GOOGLE_PLAY_SERVICES only after the Google call succeeds, so any
            // failure there falls through to this step. getInt throws SettingNotFoundException
            // when the key is absent, which skips the id read as well.
            if (ifaType != AdvertisementSettings.IfaType.GOOGLE_PLAY_SERVICES) {
                limitTracking = Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking") != 0

                advertisementIdentifier =
                    Settings.Secure.getString(context.contentResolver, "advertising_id") ?: ""
                ifaType = AdvertisementSettings.IfaType.AMAZON_DEVICE
            }
        } catch (e: Settings.SettingNotFoundException) {
            // Setting not found
        }

        // Create local advertisement ID if no actual ID available
        if (advertisementIdentifier.isEmpty()) {
            advertisementIdentifier = AdvertisementSettings.getLocalAdvertisingID()
            ifaType = AdvertisementSettings.IfaType.RANDOM
        }
    }

    // Update synchronized cache
    AdvertisementSettings.updateSynchronizedCache(
        advertisementIdentifier,
        limitTracking,
        ifaType,
    )

    // The cache is already updated here, so readers of the cache may see the values before the
    // callback does.
    withContext(Dispatchers.Main) {
        callback(advertisementIdentifier, limitTracking, ifaType)
    }
}
