/*
 * Fills the base native ad slots from the news video layout binding: a media view and a
 * call-to-action button in place of an icon, plus title, description and attribution. setNativeAd
 * therefore binds the media and sets the button text from the ad, while the icon and secondary
 * title slots stay null.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeMediaView
import com.talvafen.panther.sdk.databinding.NewsVideoNativeAdBinding
import com.google.android.material.button.MaterialButton
import kotlin.jvm.JvmOverloads

class BALNewsVideoNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BALNativeAdView(context, attrs) {

    override val nativeAdView: NativeAdView
    override val txtDescription: TextView
    override val txtTitle: TextView
    override val nativeMediaView: NativeMediaView
    override val ctaButton: MaterialButton
    override val txtAdAttribution: TextView

    private val binding =
        NewsVideoNativeAdBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.nativeAdView = binding.root
        this.txtDescription = binding.txtDescription
        this.txtTitle = binding.txtTitle
        // The binding's imgAd child is a NativeMediaView here, whereas the icon layouts use it as
        // the icon.
        this.nativeMediaView = binding.imgAd
        this.ctaButton = binding.ctaButton
        this.txtAdAttribution = binding.txtAd.txtAd
    }
}
