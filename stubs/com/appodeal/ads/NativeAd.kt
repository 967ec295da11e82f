/*
 * Stand-in for the Appodeal SDK's native ad. The stand-in SDK never loads one.
 */
package com.appodeal.ads

import android.content.Context

interface NativeAd {
    val title: String?
    val description: String?
    val callToAction: String?
    val predictedEcpm: Double
    fun canShow(context: Context, placement: String): Boolean
    fun containsVideo(): Boolean
}
