/*
 * Stand-in for the Appodeal SDK's native ad container: it holds the asset views the app assigns
 * and the ad registered on it.
 */
package com.appodeal.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.appodeal.ads.NativeAd

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var titleView: View? = null
    var iconView: View? = null
    var adAttributionView: View? = null
    var descriptionView: View? = null
    var callToActionView: View? = null
    var mediaView: NativeMediaView? = null
    private var registered: NativeAd? = null

    fun registerView(ad: NativeAd, placement: String) {
        registered = ad
    }

    fun unregisterView() {
        registered = null
    }
}
