/*
 * The request runs in stages. buildUri turns the request's server, path and parameters into a URL,
 * and URLDataTask fetches it. resolve then parses the VAST and downloads wrapper tags recursively,
 * and managerFor wraps the inline ads in an AdManagerImpl that is registered with ModuleManager.
 * Any exception during parsing or building becomes a BAD_DATA_FROM_REMOTE error.
 */
package com.ad.core.adFetcher

import android.net.Uri
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adManager.AdManager
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleManager
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.ApiResponse
import com.obleno.common.CommonContext
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.core.adFetcher.OblenoAdRequest
import com.obleno.core.manager2.AdManagerImpl
import com.obleno.core.vast.VastParser
import com.obleno.core.xml.XmlParser

/**
 * Requests the ads of an [OblenoAdRequest]: fetches the VAST document from the ad server, follows
 * its wrappers, builds one AdDataImpl per inline ad (in sequence order) and hands an AdManager over
 * them to the callback, on the main thread. No ad gives a null manager and a NO_ADS error.
 */
class AdRequestConnection(val request: OblenoAdRequest) {

    fun requestAds(callback: (AdManager?, Error?) -> Unit) {
        val uri = buildUri()
        // The User-Agent header is sent only when the common context provides one; otherwise the
        // headers are null.
        val headers = CommonContext.getUserAgent()?.let { mapOf("User-Agent" to it) }
        URLDataTask(uri.toString(), Utils.HttpMethodEnum.GET, headers, null, null).execute { _, result ->
            val (manager, error) = when (result) {
                is ResultIO.Success -> try {
                    // The success value is cast to ApiResponse. Any other type throws, and the
                    // catch below reports that as BAD_DATA_FROM_REMOTE.
                    val body = (result.success as ApiResponse).body.orEmpty()
                    // Resolution starts at depth 0 with an empty wrapper chain.
                    managerFor(resolve(body, emptyList(), 0))
                } catch (e: Exception) {
                    null to SDKError.buildSdkError(SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE, e.message)
                }
                is ResultIO.Failure -> null to (result.failure as? Error ?: SDKError.buildSdkError(SDKError.SDKErrorCode.GENERAL_ERROR))
            }
            UtilsPhone.runIfOnMainThread { callback(manager, error) }
        }
    }

    /** scheme://server/path?zones=..., where a server given with its own scheme keeps it. */
    internal fun buildUri(): Uri {
        val server = request.server
        // A server value that starts with http keeps its own scheme. A server given as a host only
        // gets the request's protocol prefixed.
        val base = if (server.startsWith("http")) Uri.parse(server) else Uri.parse("${request.httpProtocol.rawValue}://$server")
        val builder = base.buildUpon()
        // Leading slashes are trimmed so that no empty path segment is added. appendEncodedPath
        // adds the path without encoding it again.
        request.path?.let { builder.appendEncodedPath(it.trimStart('/')) }
        // The zones parameter is always sent, as comma-joined zone ids; an empty zone list gives
        // an empty value.
        builder.appendQueryParameter("zones", request.zones.joinToString(",") { it.zoneId })
        request.companionZones?.let { builder.appendQueryParameter("companionZones", it) }
        request.tagsArray?.let { builder.appendQueryParameter("tags", it) }
        request.referrer?.let { builder.appendQueryParameter("referrer", it) }
        request.duration?.let { builder.appendQueryParameter("duration", it.toString()) }
        return builder.build()
    }

    /**
     * The inline ads of a VAST document, each with the wrappers that led to it (outermost first).
     * Wrappers are followed up to [MAX_WRAPPER_DEPTH] deep; a wrapper that yields nothing is dropped.
     */
    private fun resolve(xml: String, wrappers: List<Ad>, depth: Int): List<Pair<Ad, List<Ad>>> {
        // Ads are sorted by sequence, and a missing, zero or negative sequence sorts last.
        // sortedBy is stable, so such ads keep their document order; for example, sequences 2,
        // none and 1 come out as 1, 2, none.
        val ads = XmlParser(xml).parse(VastParser::class.java, "VAST").encapsulatedValue
            .sortedBy { it.sequence?.takeIf { s -> s > 0 } ?: Int.MAX_VALUE }
        val result = mutableListOf<Pair<Ad, List<Ad>>>()
        for (ad in ads) {
            if (ad.inLine != null) {
                result.add(ad to wrappers)
            } else {
                // A wrapper without a non-blank tag URI is skipped.
                val tagUri = ad.wrapper?.vastAdTagUri?.takeIf { it.isNotBlank() } ?: continue
                // Wrappers met at depth 5 or deeper are not fetched, which limits a chain to five
                // nested fetches.
                if (depth >= MAX_WRAPPER_DEPTH) continue
                // The wrapper is fetched synchronously inside the outer callback. A thrown
                // exception or a null response drops only this wrapper, and its siblings are still
                // processed.
                val body = try {
                    Utils.apiCall(tagUri, Utils.HttpMethodEnum.GET, null, null, null)?.body
                } catch (e: Exception) {
                    null
                } ?: continue
                // Appending the wrapper gives each inline ad its chain with the outermost wrapper
                // first. The wrapper's inline ads take its place in the sorted order.
                result.addAll(resolve(body, wrappers + ad, depth + 1))
            }
        }
        return result
    }

    private fun managerFor(ads: List<Pair<Ad, List<Ad>>>): Pair<AdManager?, Error?> {
        // An empty result gives a NO_ADS error, whether the document had no ads or every wrapper
        // failed.
        if (ads.isEmpty()) return null to SDKError.buildSdkError(SDKError.SDKErrorCode.NO_ADS)
        // Each inline ad's own id becomes the id of its AdDataImpl.
        val adData: List<AdDataForModules> = ads.map { (inline, wrappers) -> AdDataImpl(inline.id, inline, wrappers) }
        val manager = AdManagerImpl(adData, null, adData.size, false)
        // The manager is registered with ModuleManager in two ways: as its module listener, so
        // modules get its events, and as a newly created manager, so modules get the manager
        // itself.
        manager.addModuleListener(ModuleManager)
        ModuleManager.adBaseManagerCreatedWith(manager)
        return manager to null
    }

    companion object {
        private const val MAX_WRAPPER_DEPTH = 5
    }
}
