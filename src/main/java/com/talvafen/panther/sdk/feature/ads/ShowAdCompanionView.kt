/*
 * Holds one flag saying whether the ad companion view should show.
 */
package com.talvafen.panther.sdk.feature.ads

data class ShowAdCompanionView(val show: Boolean)
