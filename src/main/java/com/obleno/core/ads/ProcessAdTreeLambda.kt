/*
 * Hands the ad node and callback to the connection's processFinalAdTree; noinline keeps the
 * callback a passable function object.
 */
package com.obleno.core.ads

import com.ad.core.adFetcher.AdRequestConnection

internal suspend inline fun processAdTree(
    connection: AdRequestConnection,
    node: AdParametersElement,
    noinline callback: (MutableList<Ad>?, MutableMap<String, MutableList<Ad>?>?, Error?, String?) -> Unit
) {
    connection.processFinalAdTree(node,  callback)
}
