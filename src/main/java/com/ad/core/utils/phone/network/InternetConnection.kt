/*
 * Classifies a NetworkState: both Wi-Fi variants give WIFI, a cellular state is graded by its
 * TelephonyManager network type code, and any other state, null included, gives UNKNOWN.
 */
package com.ad.core.utils.phone.network

import android.telephony.TelephonyManager
import com.ad.core.utils.phone.InternetConnectionType

/** Maps a network state to its connection kind. */
fun toInternetConnectionType(state: NetworkState?): InternetConnectionType = when (state) {
    is NetworkState.WifiConnectionWithoutDetails, is NetworkState.WifiConnectionWithFullDetails -> InternetConnectionType.WIFI
    is NetworkState.CellularConnection -> when (state.networkTypeCode) {
        TelephonyManager.NETWORK_TYPE_GPRS -> InternetConnectionType.CEL_2_5G
        TelephonyManager.NETWORK_TYPE_EDGE -> InternetConnectionType.CEL_2_75G
        TelephonyManager.NETWORK_TYPE_UMTS -> InternetConnectionType.CEL_3G
        // E.g. NETWORK_TYPE_HSPAP gives CEL_3_5G while UMTS alone gives CEL_3G; cellular codes
        // outside this list, such as NETWORK_TYPE_CDMA, fall to UNKNOWN.
        TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP -> InternetConnectionType.CEL_3_5G
        TelephonyManager.NETWORK_TYPE_LTE -> InternetConnectionType.CEL_4G
        TelephonyManager.NETWORK_TYPE_NR -> InternetConnectionType.CEL_5G
        else -> InternetConnectionType.UNKNOWN
    }
    else -> InternetConnectionType.UNKNOWN
}
