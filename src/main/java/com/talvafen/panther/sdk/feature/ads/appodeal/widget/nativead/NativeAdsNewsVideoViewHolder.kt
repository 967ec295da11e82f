/*
 * Row holder whose item view is the news video ad view; setupNativeAd hands that view a placement
 * name along with its own context.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import androidx.recyclerview.widget.RecyclerView

class NativeAdsNewsVideoViewHolder(val binding: BALNewsVideoNativeAdView) :
    RecyclerView.ViewHolder(binding) {

    fun setupNativeAd(placementName: String) {
        binding.setNativeAd(binding.context, placementName)
    }
}
