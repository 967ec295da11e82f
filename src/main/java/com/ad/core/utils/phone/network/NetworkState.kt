/*
 * Closed set of connectivity cases: unknown, Wi-Fi with or without details, cellular with a type
 * code, or cellular pending.
 */
package com.ad.core.utils.phone.network

sealed class NetworkState {
    object UnknownConnection : NetworkState()
    object WifiConnectionWithoutDetails: NetworkState()

    data class CellularConnection(val networkTypeCode: Int): NetworkState()
    object CellularPendingConnection: NetworkState()
    data class WifiConnectionWithFullDetails(val id: Int, val wifiState: String, val ssid: String) :
        NetworkState()
}
