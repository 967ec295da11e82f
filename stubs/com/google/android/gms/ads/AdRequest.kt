/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest and its builder.
 */
package com.google.android.gms.ads

open class AdRequest protected constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
