/*
 * UNKNOWN assumes the same figures as CEL_3_5G, 1500 and 480. Speeds rise from 50 on 2G to 50000
 * on 5G, and WIFI is slower than 5G but matches its height of 1080.
 */
package com.ad.core.utils.phone

/** A connection kind with its typical download speed (kbit/s) and the video height it carries. */
enum class InternetConnectionType(val averageDownloadSpeed: Int, val preferredVideoResolution: Int) {
    UNKNOWN(1500, 480),
    CEL_2G(50, 144),
    CEL_2_5G(100, 240),
    CEL_2_75G(200, 240),
    CEL_3G(800, 360),
    CEL_3_5G(1500, 480),
    CEL_4G(8000, 720),
    CEL_5G(50000, 1080),
    WIFI(20000, 1080)
}
