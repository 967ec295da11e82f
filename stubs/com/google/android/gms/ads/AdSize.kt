/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: a width and height in dp.
 */
package com.google.android.gms.ads

class AdSize(val width: Int, val height: Int)
