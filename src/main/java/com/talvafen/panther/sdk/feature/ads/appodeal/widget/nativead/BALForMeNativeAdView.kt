/*
 * Provides a native ad layout for the ForMe placement. The subclass inflates its own binding and
 * hands its views to BALNativeAdView through the overridden properties. This layout supplies an
 * icon view and a call-to-action button.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.talvafen.panther.sdk.databinding.ForMeNativeAdBinding
import com.google.android.material.button.MaterialButton

class BALForMeNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BALNativeAdView(context, attrs) {
    /**
     * This must stay declared above the overrides, because Kotlin initializes properties in order
     * and every override reads it.
     */
    private val binding: ForMeNativeAdBinding = ForMeNativeAdBinding.inflate(LayoutInflater.from(context), this, true)
    override val nativeAdView: NativeAdView = binding.root
    override val txtDescription: TextView = binding.txtDescription
    override val txtTitle: TextView = binding.txtTitle
    override val nativeIconView: NativeIconView = binding.imgAd
    override val ctaButton: MaterialButton = binding.ctaButton
    /**
     * The attribution text view comes from a nested included layout.
     */
    override val txtAdAttribution: TextView = binding.txtAd.txtAd
}
