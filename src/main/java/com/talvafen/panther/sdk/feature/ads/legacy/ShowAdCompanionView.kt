/*
 * Data class holding a single Boolean flag, show, compared by value.
 */
package com.talvafen.panther.sdk.feature.ads.legacy

data class ShowAdCompanionView(
    val show: Boolean
)
