/*
 * An immutable snapshot; each change produces a new copy.
 */
package com.talvafen.panther.sdk.feature.ads.provider.admob

/**
 * The state of the cached AdMob app-open ad: when it was loaded (0 = none) and whether it is on
 * screen.
 */
internal data class AdMobAdState(
    val loadTimeMillis: Long = 0,
    val showing: Boolean = false
) {
    /** The state of an ad that has just been loaded and is not shown yet. */
    fun reset(): AdMobAdState = AdMobAdState(loadTimeMillis = System.currentTimeMillis())

    /**
     * Keeps loadTimeMillis, so toggling showing does not restart the ad's age.
     */
    fun withShowing(showing: Boolean): AdMobAdState = copy(showing = showing)
}
