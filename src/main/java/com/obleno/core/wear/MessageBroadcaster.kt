/*
 * Sends one message over the Wearable message API to a chosen node or to all connected nodes. It
 * blocks on the connected-node query, then sends only to nodeId when that node is connected;
 * otherwise, including when nodeId is null, it sends to each node in turn.
 */
package com.obleno.core.wear

import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.wear.communication.WatchMessageSender
import com.ad.core.wear.communication.WearableMessage
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Wearable

internal class MessageBroadcaster(private val sender: WatchMessageSender,
    private val message: WearableMessage?, private val nodeId: String?, private val path: String) {

    suspend fun broadcast() {
        val nodeIds = mutableSetOf<String>()
        val nodeClient = Wearable.getNodeClient(sender.context)
        val awaitNodes = nodeClient.connectedNodes
        // Computed outside the try block, so a marshalling exception reaches the caller; a null
        // message becomes an empty payload.
        val messageBytes = message?.let { ParcelableUtils.marshall(it) } ?: ByteArray(0)
        try {
            val nodes = Tasks.await(awaitNodes)
            nodes.forEach { node -> nodeIds.add(node.id) }
            if (nodeIds.isNotEmpty()) {
                nodeId?.let { messageNodeId ->
                    if (nodeIds.contains(messageNodeId)) {
                        val sendTask = Wearable.getMessageClient(sender.context).sendMessage(messageNodeId, path, messageBytes)
                        Tasks.await(sendTask)
                        return
                    }
                }
                // Sends are awaited one by one, so a failed send skips the remaining nodes.
                nodeIds.forEach {
                    val sendTask = Wearable.getMessageClient(sender.context).sendMessage(it, path, messageBytes)
                    Tasks.await(sendTask)
                }
            }
        } catch (ex: Exception) {
            // Failures while fetching nodes or sending are ignored
        }
    }
}
