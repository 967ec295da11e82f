/*
 * Stand-in for the Appodeal SDK's native ad callbacks.
 */
package com.appodeal.ads

interface NativeCallbacks {
    fun onNativeLoaded()
    fun onNativeFailedToLoad()
    fun onNativeShown(ad: NativeAd?)
    fun onNativeShowFailed(ad: NativeAd?)
    fun onNativeClicked(ad: NativeAd?)
    fun onNativeExpired()
}
