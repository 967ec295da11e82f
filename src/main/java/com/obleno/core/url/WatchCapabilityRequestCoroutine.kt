/*
 * Sends a message on the path "/get_watch-tap-tap_capability" to a single wearable node through
 * WatchMessageSender, addressed by the node's id.
 */
package com.obleno.core.url

import android.content.Context
import com.ad.core.wear.communication.WatchMessageSender
import com.google.android.gms.wearable.Node

private suspend fun requestWatchCapability(context: Context, node: Node) {
    WatchMessageSender(context).sendMessage("/get_watch-tap-tap_capability", node.id)
}
