/*
 * Shows a rewarded ad for the given activity through AdsManager. It hands over two callbacks that
 * pause or resume the player service, each acting only while the mini player is visible.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.AdsManager
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager

internal class RemoveAdsRewardedAdTask(
    private val activity: Activity
) {

    /**
     * An empty lambda goes in as the first callback; resume and pause are passed as function
     * references.
     */
    suspend fun invokeSuspend(): Unit {
        AdsManager.showRewardedAd(
            activity,
            {},
            ::resumePlayerIfVisible,
            ::pausePlayerIfVisible
        )
    }

    private fun resumePlayerIfVisible() {
        // Only resume player if mini player is visible
        if (BALMiniPlayerManager.getInstance().isVisible()) {
            // The safe call skips the resume when pantherPlayerService is null.
            BALPlayerManager.getInstance().pantherPlayerService?.resume()
        }
    }

    private fun pausePlayerIfVisible() {
        // Only pause player if mini player is visible
        if (BALMiniPlayerManager.getInstance().isVisible()) {
            BALPlayerManager.getInstance().pantherPlayerService?.pause()
        }
    }
}
