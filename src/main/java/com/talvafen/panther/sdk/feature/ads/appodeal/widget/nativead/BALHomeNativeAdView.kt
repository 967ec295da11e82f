/*
 * Provides a native ad layout for the home screen that hands its views to BALNativeAdView. Unlike
 * the ForMe layout, it supplies a media view instead of an icon and adds a secondary title taken
 * from txtTitleHigh. A caller can hide that secondary title through hideTitle.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeMediaView
import com.talvafen.panther.sdk.databinding.HomeNativeAdViewBinding
import com.talvafen.panther.sdk.extensions.gone
import com.google.android.material.button.MaterialButton

class BALHomeNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BALNativeAdView(context, attrs) {
    /**
     * The binding is initialized before the overrides that read it, since properties are set in
     * declaration order.
     */
    private val binding: HomeNativeAdViewBinding = HomeNativeAdViewBinding.inflate(LayoutInflater.from(context), this, true)
    override val nativeAdView: NativeAdView = binding.root
    override val txtDescription: TextView = binding.txtDescription
    override val txtTitle: TextView = binding.txtTitle
    override val txtTitleSecondary: TextView = binding.txtTitleHigh
    override val nativeMediaView: NativeMediaView = binding.imgAd
    override val ctaButton: MaterialButton = binding.ctaButton
    override val txtAdAttribution: TextView = binding.txtAd.txtAd

    /**
     * Only the secondary title is hidden, and txtTitle is left as it is.
     */
    fun hideTitle() {
        txtTitleSecondary.gone()
    }
}
