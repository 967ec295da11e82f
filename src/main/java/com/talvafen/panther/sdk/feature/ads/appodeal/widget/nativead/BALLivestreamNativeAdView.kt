/*
 * Provides a native ad layout for livestream screens that hands its binding's views to
 * BALNativeAdView. It overrides title, description, icon and attribution views but no
 * call-to-action button.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.talvafen.panther.sdk.databinding.LivestreamNativeAdBinding

class BALLivestreamNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BALNativeAdView(context, attrs) {
    /**
     * This must stay above the overrides, since they read it during initialization.
     */
    private val binding: LivestreamNativeAdBinding = LivestreamNativeAdBinding.inflate(LayoutInflater.from(context), this, true)
    override val nativeAdView: NativeAdView = binding.root
    override val txtDescription: TextView = binding.txtDescription
    override val txtTitle: TextView = binding.txtTitle
    override val nativeIconView: NativeIconView = binding.imgAd
    override val txtAdAttribution: TextView = binding.txtAd.txtAd
}
