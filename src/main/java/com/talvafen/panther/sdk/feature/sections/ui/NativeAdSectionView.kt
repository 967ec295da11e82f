/*
 * Turns a timeline section into a native ad. The ad is fetched into an inflated layout only when
 * the home fallback exists and the stored user type is allowed; otherwise the layout is hidden.
 */
package com.talvafen.panther.sdk.feature.sections.ui

import android.content.Context
import android.view.LayoutInflater
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.databinding.NativeAdLayoutBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager

class NativeAdSectionView(context: Context) : BALSectionsView(context) {

    /**
     * Inflated once at construction and attached to this view, so setup only fills or hides it.
     */
    private val nativeAdBinding: NativeAdLayoutBinding = NativeAdLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override fun setup(section: Section) {
        super.setup(section)
        section.apply {
            // When no user type is stored, the empty string is what gets checked against the
            // allowed list.
            val userType = BALSharedPreferencesManager.getString("user_type", "")
            // A missing user type list means the ad is shown to every user type
            if (OwnAdsManager.isHomeFallbackExist()
                && (OwnAdsManager.getHomeScreenNativeAdsUserTypes("appodeal")?.contains(userType) != false)
            ) {
                nativeAdBinding.nativeAd.fetchAndSetNativeAd(context, adsPlacementId)
            } else {
                nativeAdBinding.root.gone()
            }
        }
    }

}
