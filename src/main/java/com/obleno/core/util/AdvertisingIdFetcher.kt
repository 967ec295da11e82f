/*
 * Reads the device advertising ID, returning null when the lookup throws any exception.
 */
package com.obleno.core.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdFetcher(private val context: Context) {

    fun fetch(): String? {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            null
        }
    }
}
