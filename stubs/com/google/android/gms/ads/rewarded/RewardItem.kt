/*
 * Stand-in for the Google Mobile Ads SDK's reward of a rewarded ad.
 */
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
