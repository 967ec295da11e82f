/*
 * Carries a sponsor's title, logo and url for analytics, with companion helpers that shorten logo
 * paths and drop long urls.
 */
package com.talvafen.panther.sdk.analytics.entities

import com.talvafen.analytics.sdk.entities.AnalyticsBaseModel
import com.google.gson.annotations.SerializedName

data class AnalyticsSponsorModel(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("url")
    var url: String? = null
) : AnalyticsBaseModel() {

    companion object{
        /**
         * For example, "a/b/logo.png?v=2" gives "logo.png"; input with no '/' or '?' passes
         * through unchanged.
         */
        fun getLogoFileName(logo:String):String{
            return logo.substringAfterLast('/').substringBefore('?')
        }

        /**
         * Urls over 100 characters become empty; exactly 100 is kept.
         */
        fun validUrl(url:String):String{
            return if (url.length > 100) "" else url
        }
    }
}
