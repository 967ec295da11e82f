/*
 * Turns Appodeal interstitial events into three caller-supplied lambdas. A load goes to
 * onInterstitialLoaded, a load failure goes to onInterstitialLoadFailed, and a close goes to
 * onInterstitialCloseClicked. Click, expiry, show-failure and shown events do nothing.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.callback

import com.appodeal.ads.InterstitialCallbacks

class BALInterstitialCallbacks(
  val onInterstitialLoaded: () -> Unit,
  val onInterstitialLoadFailed: () -> Unit,
  val onInterstitialCloseClicked: () -> Unit,
) : InterstitialCallbacks {
  override fun onInterstitialClicked() { /** nothing **/
  }

  override fun onInterstitialClosed() {
    onInterstitialCloseClicked.invoke()
  }

  override fun onInterstitialExpired() {
    /** nothing **/
  }

  override fun onInterstitialFailedToLoad() {
    onInterstitialLoadFailed.invoke()
  }

  /**
   * Fires for precached and regular loads alike, because isPrecache is never read.
   */
  override fun onInterstitialLoaded(isPrecache: Boolean) {
    onInterstitialLoaded.invoke()
  }

  override fun onInterstitialShowFailed() {
    /** nothing **/
  }

  override fun onInterstitialShown() {
    /** nothing **/
  }
}
