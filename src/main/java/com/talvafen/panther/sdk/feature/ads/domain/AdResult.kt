/*
 * Closed set of ad outcomes; only Failed carries data, a reason string.
 */
package com.talvafen.panther.sdk.feature.ads.domain

sealed class AdResult {
    object Success : AdResult()
    object NotEligible : AdResult()
    data class Failed(val reason: String) : AdResult()
    object NotSupported : AdResult()
}
