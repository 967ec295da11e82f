package com.talvafen.panther.sdk.feature.ads

/**
 * Resume player after the pre-roll ad.
 */
private fun AdsManager.resumePlayerAfterAdRetry(playerController: AdsManager.PreRollPlayerController) {
    // Same single call as resumePlayerAfterAd; the controller's resumeAfterAd does all the work.
    playerController.resumeAfterAd()
}
