/*
 * Forwards only native-ad clicks to onNativeClicked and drops the possibly null NativeAd. Every
 * other native event does nothing. The class is open, so subclasses may override single events.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.callback

import com.appodeal.ads.NativeAd
import com.appodeal.ads.NativeCallbacks

open class BALNativeCallbacks(
  val onNativeClicked: () -> Unit,
) : NativeCallbacks {
  override fun onNativeClicked(ad: NativeAd?) {
    onNativeClicked.invoke()
  }

  override fun onNativeExpired() { /** nothing **/
  }

  override fun onNativeFailedToLoad() { /** nothing **/
  }

  override fun onNativeLoaded() { /** nothing **/
  }

  override fun onNativeShowFailed(ad: NativeAd?) { /** nothing **/
  }

  override fun onNativeShown(ad: NativeAd?) { /** nothing **/
  }
}
