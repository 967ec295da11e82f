/*
 * Sends a string message through the Wearable message client to each connected node, awaiting
 * every task on the IO dispatcher; sendMessage fetches nodes from getConnectedWearables, then
 * sends to them one by one.
 */
package com.ad.core.wear.communication

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchMessageSender(appContext: Context) {
    private val context: Context

    init {
        this.context = appContext
    }

    @JvmOverloads
    suspend fun sendMessage(path: String, data: String? = null, payload: WearableMessage? = null) {
        withContext(Dispatchers.IO) {
            // Deliver the message to every connected wearable node
            val messageClient = Wearable.getMessageClient(context)
            // A non-null payload overrides data and is sent as its toString() text.
            val body = payload?.toString() ?: data
            // A null or empty node list sends nothing; a failed send throws and skips any later
            // nodes.
            getConnectedWearables()?.forEach { node ->
                Tasks.await(messageClient.sendMessage(node.id, path, body?.toByteArray()))
            }
        }
    }

    suspend fun getConnectedWearables(): List<Node>? {
        var nodes: List<Node>? = null
        withContext(Dispatchers.IO) {
            nodes = Tasks.await(Wearable.getNodeClient(context).connectedNodes)
        }
        return nodes
    }

}
