/*
 * One process-wide set of keys. Every access locks on the set, so checks and clears from several
 * threads do not interleave.
 */
package com.talvafen.panther.sdk.analytics

/**
 * Keeps the sponsors whose impression was already reported on the current home screen, so that
 * each is reported once; the home screen clears it when it builds its sections again.
 */
object SponsorImpressionHolder {
    /**
     * Grows until cleared.
     */
    private val reported = mutableSetOf<String>()

    /** True the first time a sponsor is seen since the last clear. */
    fun markSponsorImpression(key: String): Boolean = synchronized(reported) { reported.add(key) }

    fun clearSponsorImpression() = synchronized(reported) { reported.clear() }
}
