/*
 * Stand-in for the Appodeal SDK's entry point (the SDK is not served by the registry). It answers
 * as a network without fill: initialisation completes at once, no ad is ever loaded (native ads
 * list empty, show returns false) and the native callbacks hear that the load failed. Settings
 * that only shape real ad requests (filters, extra data, video muting) are accepted and dropped.
 */
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.appodeal.ads.initializing.ApdInitializationCallback

object Appodeal {
    const val BANNER_VIEW = 64
    private const val NATIVE = 512

    private var nativeCallbacks: NativeCallbacks? = null

    /**
     * Returns a fixed string here, where the real SDK reports its version.
     */
    @JvmStatic
    fun getVersion(): String = "stand-in"

    @JvmStatic
    fun initialize(context: Context, appKey: String?, adTypes: Int, callback: ApdInitializationCallback) {
        callback.onInitializationFinished(null)
        if (adTypes and NATIVE != 0) nativeCallbacks?.onNativeFailedToLoad()
    }

    @JvmStatic
    fun getNativeAds(count: Int): List<NativeAd> = emptyList()

    @JvmStatic
    fun setNativeCallbacks(callbacks: NativeCallbacks) {
        nativeCallbacks = callbacks
    }

    /**
     * Gives an empty FrameLayout here, where the real SDK returns its banner view.
     */
    @JvmStatic
    fun getBannerView(context: Context): View = FrameLayout(context)

    @JvmStatic
    fun show(activity: Activity, adTypes: Int): Boolean = false

    @JvmStatic
    fun destroy(adTypes: Int) {}

    @JvmStatic
    fun setCustomFilter(name: String, value: Any) {}

    @JvmStatic
    fun setExtraData(key: String, value: Any) {}

    @JvmStatic
    fun setChildDirectedTreatment(value: Boolean?) {}

    @JvmStatic
    fun muteVideosIfCallsMuted(value: Boolean) {}

    @JvmStatic
    fun setPreferredNativeContentType(type: NativeMediaViewContentType) {}
}
