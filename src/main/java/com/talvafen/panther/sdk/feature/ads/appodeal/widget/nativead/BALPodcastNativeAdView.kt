/*
 * Fills the base native ad slots from the podcast layout binding, inflated and attached to this
 * view, with an icon, title, description and attribution label. The media view and call-to-action
 * slots stay null, so setNativeAd skips them.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.nativead.NativeIconView
import com.talvafen.panther.sdk.databinding.PodcastNativeAdBinding
import kotlin.jvm.JvmOverloads

class BALPodcastNativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BALNativeAdView(context, attrs) {

    override val nativeAdView: NativeAdView
    override val txtDescription: TextView
    override val txtTitle: TextView
    override val nativeIconView: NativeIconView
    override val txtAdAttribution: TextView

    private val binding =
        PodcastNativeAdBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        this.nativeAdView = binding.root
        this.txtDescription = binding.txtDescription
        this.txtTitle = binding.txtTitle
        this.nativeIconView = binding.imgAd
        // The attribution label lives in an included layout and is reached through the nested
        // txtAd binding.
        this.txtAdAttribution = binding.txtAd.txtAd
    }
}
