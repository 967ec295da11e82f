/*
 * Fills the base native ad slots from the news layout binding, which is inflated into this view,
 * so setNativeAd can bind an icon, title, description and attribution label. No media view or
 * call-to-action button is supplied, so both stay null in the base class.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.talvafen.panther.sdk.databinding.NewsNativeAdViewBinding
import kotlin.jvm.JvmOverloads

class BALNewsNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BALNativeAdView(context, attrs) {

    override val nativeAdView: NativeAdView
    override val txtDescription: TextView
    override val txtTitle: TextView
    override val nativeIconView: NativeIconView
    override val txtAdAttribution: TextView

    /**
     * Declared before init, so it is inflated by the time init reads its children.
     */
    private val binding = NewsNativeAdViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.nativeAdView = binding.root
        this.txtDescription = binding.txtDescription
        this.txtTitle = binding.txtTitle
        this.nativeIconView = binding.imgAd
        this.txtAdAttribution = binding.txtAd.txtAd
    }

}
