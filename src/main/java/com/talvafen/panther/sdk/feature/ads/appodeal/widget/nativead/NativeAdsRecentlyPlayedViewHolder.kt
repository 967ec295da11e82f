/*
 * Row holder whose item view is the recently played ad view; setupNativeAd hands that view a
 * placement name along with its own context.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.widget.nativead

import androidx.recyclerview.widget.RecyclerView

class NativeAdsRecentlyPlayedViewHolder(val binding: BALRecentlyPlayedNativeAdView) :
    RecyclerView.ViewHolder(binding) {

    fun setupNativeAd(placementName: String) {
        binding.setNativeAd(binding.context, placementName)
    }
}
