/*
 * Stand-in for the Google Mobile Ads SDK's AdError (the public ads API is not served by the
 * registry): an error code, message and domain.
 */
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
