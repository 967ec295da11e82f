/*
 * Enums whose rawValue is the integer used for the matching VAST macro. The VASTVersion raw values
 * are not contiguous, since 4, 9 and 10 are skipped. As a result, ordinal differs from rawValue;
 * for example, VAST_4 has ordinal 5 but raw value 7.
 */
package com.ad.core.macro

/** [BREAKPOSITION] values of VAST 4.1. */
enum class BreakPosition(val rawValue: Int) { NONE(0), PREROLL(1), MIDROLL(2), POSTROLL(3), STANDALONE(4) }

/** [SERVERSIDE] values of VAST 4.1. */
enum class ServerSide(val rawValue: Int) { CLIENT(0), SERVER_FOR_CLIENT(1), SERVER_ON_BEHALF_OF_A_CLIENT(2) }

/** [VASTVERSIONS] values of VAST 4.1. */
enum class VASTVersion(val rawValue: Int) {
    VAST_1(1), VAST_2(2), VAST_3(3), VAST_2_WRAPPER(5), VAST_3_WRAPPER(6), VAST_4(7), VAST_4_WRAPPER(8),
    VAST_4_1(11), VAST_4_1_WRAPPER(12), VAST_4_2(13), VAST_4_2_WRAPPER(14)
}
