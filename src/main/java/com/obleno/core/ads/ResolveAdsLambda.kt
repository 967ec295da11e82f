/*
 * Reports a result through the callback: the collected ads if either container has entries,
 * otherwise the first error found on the given nodes, or a NO_ADS SDK error when no node has one.
 */
package com.obleno.core.ads

import com.obleno.common.SDKError

internal suspend inline fun resolveAds(
    ads: MutableList<Ad>,
    adsByUrl: MutableMap<String?, MutableList<Ad>>,
    callback: (MutableList<Ad>?, MutableMap<String?, MutableList<Ad>>?, Error?, String?) -> Unit,
    node: AdParametersElement,
    nodes: ArrayList<AdParametersElement>
) {

    if (ads.size > 0 || adsByUrl.size > 0) {
        callback(ads, adsByUrl, null, node.xmlString)
    } else {
        val errors = nodes.mapNotNull { it.errors }
        if (errors.isEmpty())
            callback(null, null, SDKError.buildSdkError(SDKError.SDKErrorCode.NO_ADS), node.xmlString)
        else callback(null, null, errors.firstOrNull(), node.xmlString)
    }
}
