/*
 * Fetches revive ads for a zone and hands the caller one usable ad, or reports failure. An ad is
 * usable only if its width and height are nonzero and its HTML is not empty. The OwnAdsManager
 * eligibility check must also pass; isAppStart picks the app-start or the home check and also sets
 * useReviveApi.
 */
package com.talvafen.panther.sdk.feature.ads.legacy

import com.talvafen.commons.api.pojo.response.ads.ReviveAdsResponse
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import com.talvafen.panther.sdk.feature.ads.api.OwnAdsRepository

/**
 * [Target]: Filter invalid revive ads and trigger success callback when ads are made available.
 * [Return]: [Unit]
 */
fun getReviveAds(
    zoneId: Int,
    isAppStart: Boolean,
    onSuccess: (ReviveAdsResponse) -> Unit,
    onError: () -> Unit
) {
    OwnAdsRepository().getReviveAds(
        zoneId,
        onSuccess = { it ->
            val filteredList = it.filter { reviveAd ->
                reviveAd.width != 0 && reviveAd.height != 0 && reviveAd.html.isNotEmpty()
            }

            if (filteredList.isNotEmpty() && (if (isAppStart) OwnAdsManager.isReviveAppStartAdsEligible() else OwnAdsManager.isReviveHomeAdsEligible())) {
                // Only the first ad left after filtering is delivered, and the rest are dropped.
                onSuccess.invoke(filteredList.first())
            } else {
                onError.invoke()
            }
        },
        onError = {
            onError.invoke()
        },
        useReviveApi = isAppStart
    )
}
