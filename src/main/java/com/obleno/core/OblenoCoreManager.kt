/*
 * Reads the current connection from the system services and turns it into a NetworkState; every
 * failure path, including a missing context, gives UnknownConnection.
 */
package com.obleno.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.ad.core.AdSDK
import com.ad.core.utils.phone.network.NetworkState

/** Device facts that the ad request and the media selection use. */
object OblenoCoreManager {
    @Suppress("DEPRECATION", "MissingPermission")
    fun getCurrentNetworkState(): NetworkState {
        val context = AdSDK.applicationContext ?: return NetworkState.UnknownConnection
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives null capabilities and so UnknownConnection.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkState.UnknownConnection
            when {
                // Wi-Fi is checked first, so a network with both transports counts as Wi-Fi, and
                // no Wi-Fi details are read.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WifiConnectionWithoutDetails
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    // Reading dataNetworkType needs phone-state permission; a SecurityException is
                    // caught below and gives UnknownConnection.
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    NetworkState.CellularConnection(tm.dataNetworkType)
                }
                else -> NetworkState.UnknownConnection
            }
        } catch (e: Exception) {
            NetworkState.UnknownConnection
        }
    }
}
