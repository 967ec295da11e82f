/*
 * Stand-in for the Google Mobile Ads SDK's initialisation listener.
 */
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
