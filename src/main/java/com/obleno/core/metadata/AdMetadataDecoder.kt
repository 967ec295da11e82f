/*
 * Decodes ad metadata into AdDetails. decode scans a list of metadata items, and decodeString
 * reads a single string, in both cases for the last "adwData=" marker. The text after it is split
 * on commas, each part is Base64-decoded and routed by key to duration, companion zone id, ad id
 * or context. The context part goes through getUrlFromEncodedAdContext, which may strip a gzip
 * prefix and inflate, and then through parseAdContext, which splits it on "^" to find the
 * interactive URL and detect companion parts. getSecuredAdUrl upgrades that URL to https only when
 * the constructor flag is set, and the flag is the only state kept between calls.
 */
package com.obleno.core.metadata

import android.net.Uri
import android.util.Patterns
import androidx.annotation.VisibleForTesting
import com.ad.core.utils.common.extension.decodeB64
import com.ad.core.utils.common.extension.decodeB64ToByte
import com.ad.core.utils.common.extension.unGzip
import com.obleno.common.AdPlayer
import com.obleno.core.ad.AdDetails

internal class AdMetadataDecoder(private val automaticallySecureConnection : Boolean)  {

    companion object {
        const val KEY_OBLENO_ID = "adId="
        const val KEY_OBLENO_ADW_DATA_PREFIX = "adwData="
        const val KEY_OBLENO_CONTEXT = "ctx="
        const val KEY_OBLENO_COMPANION_ZONE_ID = "czid="
        const val KEY_OBLENO_DURATION = "duration="

        const val KEY_OBLENO_CONTEXT_SEPARATOR = "^"
        const val KEY_OBLENO_INTERACTIVE_SEPARATOR = ","
        const val KEY_OBLENO_CONTEXT_GZIP_PREFIX = "gzip_"
        const val KEY_OBLENO_INTERACTIVE_TAG = "|i:"
    }

    fun getAutomaticallySecureConnectionForAdURL() = automaticallySecureConnection

    /**
     * Only the first item whose value contains "adwData=" is decoded: completionBlock is invoked
     * once for it and the method returns, so later items are ignored, and if no item matches, the
     * callback is never invoked.
     */
    fun decode(metadataList: List<AdPlayer.MetadataItem>, completionBlock: (AdDetails) -> Unit) {

        var adId: String? = null
        var czid: String? = null
        var interactiveAdURL: String? = null
        var adsContainCompanionBanners = false
        var duration = 0.0
        var oblenoContext: String? = null

        for (metadataItem in metadataList) {

            // lastIndexOf means that when the marker occurs more than once in a value, only the
            // data after the final occurrence is read.
            val adwDataIndex = if (metadataItem.value.isNotEmpty()) metadataItem.value.lastIndexOf(
                KEY_OBLENO_ADW_DATA_PREFIX
            ) else -1

            if (adwDataIndex >= 0) {
                // Parts that are empty or fail Base64 decoding are dropped by mapNotNull instead
                // of aborting the whole decode.
                val adwDataB64 = metadataItem.value.substring(adwDataIndex + KEY_OBLENO_ADW_DATA_PREFIX.length).split(KEY_OBLENO_INTERACTIVE_SEPARATOR)
                    .filter { it.isNotEmpty() }.mapNotNull { it.decodeB64() }
                for (item in adwDataB64) {
                    // Branches test with contains and take the value by cutting the key's length
                    // from the start of the part, so the first matching branch wins and a later
                    // part with the same key overwrites an earlier one.
                    when {
                        // For example "duration=15000" yields 15000 / 1000 = 15.0, while a
                        // non-integer value yields 0.0.
                        item.contains(KEY_OBLENO_DURATION) -> duration = (item.substring(
                            KEY_OBLENO_DURATION.length
                        ).toIntOrNull() ?: 0).toDouble() / 1000
                        item.contains(KEY_OBLENO_COMPANION_ZONE_ID) -> czid = item.substring(KEY_OBLENO_COMPANION_ZONE_ID.length)
                        item.contains(KEY_OBLENO_ID) -> adId = item.substring(KEY_OBLENO_ID.length)
                        // getUrlFromEncodedAdContext receives the whole part including "ctx=",
                        // while oblenoContext keeps the still-encoded text after the key.
                        item.contains(KEY_OBLENO_CONTEXT) -> {
                            val infos = getUrlFromEncodedAdContext(item)
                            oblenoContext = item.substring(KEY_OBLENO_CONTEXT.length)
                            interactiveAdURL = infos.first
                            adsContainCompanionBanners = infos.second
                        }
                    }
                }
                completionBlock.invoke(
                    AdDetails(duration, adId, czid, interactiveAdURL, oblenoContext, adsContainCompanionBanners)
                )
                return
            }
        }
    }

    /**
     * Parses like decode but for one string; it returns null when "adwData=" is absent, and
     * returns defaults (0.0 duration, null strings, false) when the marker is present but no part
     * decodes.
     */
    fun decodeString(str: String): AdDetails? {
        var adId: String? = null
        var czid: String? = null
        var interactiveAdURL: String? = null
        var adsContainCompanionBanners = false
        var duration = 0.0
        var oblenoContext: String? = null

        val adwDataIndex = str.lastIndexOf(KEY_OBLENO_ADW_DATA_PREFIX)

        return if (adwDataIndex >= 0) {
            val adwDataB64 = str.substring(adwDataIndex + KEY_OBLENO_ADW_DATA_PREFIX.length).split(KEY_OBLENO_INTERACTIVE_SEPARATOR)
                .filter { it.isNotEmpty() }.mapNotNull { it.decodeB64() }
            for (item in adwDataB64) {
                when {
                    item.contains(KEY_OBLENO_DURATION) -> duration = (
                        item.substring(
                            KEY_OBLENO_DURATION.length,
                        ).toIntOrNull() ?: 0
                    ).toDouble() / 1000
                    item.contains(KEY_OBLENO_COMPANION_ZONE_ID) -> czid =
                        item.substring(KEY_OBLENO_COMPANION_ZONE_ID.length)
                    item.contains(KEY_OBLENO_ID) -> {
                        adId = item.substring(KEY_OBLENO_ID.length)
                    }
                    item.contains(KEY_OBLENO_CONTEXT) -> {
                        val infos = getUrlFromEncodedAdContext(item)
                        oblenoContext = item.substring(KEY_OBLENO_CONTEXT.length)
                        interactiveAdURL = infos.first
                        adsContainCompanionBanners = infos.second
                    }
                }
            }
            return AdDetails(
                duration,
                adId,
                czid,
                interactiveAdURL,
                oblenoContext,
                adsContainCompanionBanners
            )
        } else {
            null
        }
    }

    // Returns the interactive ad URL of the decoded context and whether it also holds non-interactive (companion) parts.
    private fun parseAdContext(adContext: String) : Pair<String?, Boolean> {
        // For example "|i:XYZ^b^" becomes ["|i:XYZ", "b"]: the first segment is interactive and
        // "b" is not, so the companion flag is true.
        val ctxSplit = adContext.split(KEY_OBLENO_CONTEXT_SEPARATOR).filter{ it.isNotEmpty()}
        val ctxInteractive = ctxSplit.filter { it.contains(KEY_OBLENO_INTERACTIVE_TAG) }
        val ctxNonInteractive = ctxSplit.filter { !it.contains(KEY_OBLENO_INTERACTIVE_TAG) }

        val adsContainCompanionBanners = ctxNonInteractive.isNotEmpty()

        var interactiveAdURL : String? = null

        if(ctxInteractive.isNotEmpty()) {
            // Only the first interactive segment is used, and the tag's length is cut from its
            // start, so "|i:XYZ" gives "XYZ".
            val interactiveEncodedURL = ctxInteractive[0].substring(KEY_OBLENO_INTERACTIVE_TAG.length)
            interactiveAdURL = if(interactiveEncodedURL.startsWith(KEY_OBLENO_CONTEXT_GZIP_PREFIX)) {
                // Gzip form: after the prefix the text is Base64-decoded to a string, which is
                // decoded again to bytes and un-gzipped; a null at any step leaves the URL null.
                val u = interactiveEncodedURL.substring(KEY_OBLENO_CONTEXT_GZIP_PREFIX.length).decodeB64()?.decodeB64ToByte()?.unGzip()
                u
            } else {
                interactiveEncodedURL.decodeB64()
            }
            interactiveAdURL = getSecuredAdUrl(interactiveAdURL)
        }

        return Pair(interactiveAdURL, adsContainCompanionBanners)
    }

    @VisibleForTesting
    internal fun getSecuredAdUrl(adUrl: String?): String? {
        if (adUrl == null) {
            return null
        }

        // The URL is returned as given when the flag is off or the text does not fully match
        // Patterns.WEB_URL.
        if (!automaticallySecureConnection || !Patterns.WEB_URL.matcher(adUrl).matches()) {
            return adUrl
        }

        var url = Uri.parse(adUrl)
        val scheme = url.scheme
        if (scheme?.trim()?.startsWith("https", true) != true) {
            url = url.buildUpon().scheme("https").build()
        }
        return url.toString()
    }

    @VisibleForTesting
    internal fun getUrlFromEncodedAdContext(value: String): Pair<String?, Boolean> {
        // The first four characters ("ctx=") are dropped. A decoding failure returns (null, false)
        // through the elvis-return, so callers get no URL and no companion flag.
        val ctxEncoded = value.substring(KEY_OBLENO_CONTEXT.length)
        if (ctxEncoded.startsWith(KEY_OBLENO_CONTEXT_GZIP_PREFIX)) {
            return parseAdContext(ctxEncoded.substring(KEY_OBLENO_CONTEXT_GZIP_PREFIX.length).decodeB64()
                ?.decodeB64ToByte()?.unGzip() ?: return Pair<String?, Boolean>(null, false))
        }

        return parseAdContext(ctxEncoded.decodeB64() ?: return Pair<String?, Boolean>(null, false))
    }
}
