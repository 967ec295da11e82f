/*
 * Suspends until a Wearable message exchange with one node finishes. A message listener, a
 * completion listener and a cancel handler all get the same continuation.
 */
package com.obleno.core.url

import android.content.Context
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.suspendCancellableCoroutine

internal class NodeMessageAwaiter(
        private val context: Context,
        private val node: Node
) {

    suspend fun await(): Any =
            suspendCancellableCoroutine { impl ->
                val messageClient = Wearable.getMessageClient(context)

                val listener = MessageListener(messageClient, impl)

                // The completion listener is attached to the addListener task, so it runs only
                // once that registration has finished.
                messageClient
                        .addListener(listener)
                        .addOnCompleteListener(ClientCompleteListener(messageClient, listener, impl, context, node))

                impl.invokeOnCancellation(CancelHandler(messageClient, listener))
            }
}
