/*
 * Stores the connected Wearable nodes into the shared result reference, or null if the query
 * throws, so a caller reading result.element after load can tell a failure from an empty list.
 */
package com.obleno.core.wear

import com.ad.core.wear.communication.WatchMessageSender
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlin.jvm.internal.Ref

internal class NodeListLoader(private val result: Ref.ObjectRef<List<Node>?>, private val sender: WatchMessageSender) {
    suspend fun load() {
        val nodeList = try {
            Tasks.await(Wearable.getNodeClient(sender.context).connectedNodes)
        } catch (e: Exception) {
            null
        }
        result.element = nodeList
    }
}
