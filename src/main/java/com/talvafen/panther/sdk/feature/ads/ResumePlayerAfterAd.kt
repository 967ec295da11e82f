package com.talvafen.panther.sdk.feature.ads

/**
 * Resume player after ad completes.
 */
private fun AdsManager.resumePlayerAfterAd(playerController: AdsManager.PreRollPlayerController) {
    // Delegates straight to the controller; this adds no state of its own.
    playerController.resumeAfterAd()
}
