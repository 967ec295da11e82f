/*
 * Routes Appodeal rewarded-video events to two optional lambdas. Closing calls onClosedCallback,
 * and both a load failure and a show failure call onFailedCallback, so the caller cannot tell
 * those two failures apart.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.callback

import com.appodeal.ads.RewardedVideoCallbacks

open class BALRewardedVideoCallbacks(
  private val onClosedCallback: (() -> Unit)?,
  private val onFailedCallback: (() -> Unit)?,
) : RewardedVideoCallbacks {
  override fun onRewardedVideoClicked() { /** nothing **/
  }

  /**
   * Runs whether or not the video played to the end, because finished is ignored. A null lambda
   * makes this call do nothing.
   */
  override fun onRewardedVideoClosed(finished: Boolean) {
    onClosedCallback?.invoke()
  }

  override fun onRewardedVideoExpired() { /** nothing **/
  }

  override fun onRewardedVideoFailedToLoad() {
    onFailedCallback?.invoke()
  }

  override fun onRewardedVideoFinished(amount: Double, currency: String) { /** nothing **/
  }

  override fun onRewardedVideoLoaded(isPrecache: Boolean) { /** nothing **/
  }

  override fun onRewardedVideoShowFailed() {
    onFailedCallback?.invoke()
  }

  override fun onRewardedVideoShown() { /** nothing **/
  }
}
