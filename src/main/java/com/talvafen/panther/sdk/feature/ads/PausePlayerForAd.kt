/*
 * Pauses the player for an ad and records that it paused.
 */
package com.talvafen.panther.sdk.feature.ads

import kotlin.jvm.internal.Ref

private fun pausePlayerForAd(playerController: AdsManager.PreRollPlayerController, didPause: Ref.BooleanRef) {
    playerController.pauseForAd()
    // Set only if pauseForAd returns without throwing.
    didPause.element = true
}
