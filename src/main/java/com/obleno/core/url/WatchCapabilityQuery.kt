/*
 * Calls queryWatchTapTapCapability for one wearable node and returns null instead of letting any
 * Exception escape.
 */
package com.obleno.core.url

import android.content.Context
import com.google.android.gms.wearable.Node

private suspend fun UrlBuilder.watchCapabilityQuery(context: Context, node: Node) =
    try {
        queryWatchTapTapCapability(context, node)
    } catch (e: Exception) {
        null
    }
