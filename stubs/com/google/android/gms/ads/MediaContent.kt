/*
 * Stand-in for the Google Mobile Ads SDK's MediaContent of a native ad.
 */
package com.google.android.gms.ads

interface MediaContent {
    val videoController: VideoController
}
