/*
 * Socket.IO listener that passes each event's argument array unchanged to
 * LivestreamMetadataSocketIOManager.onConnectedEvent.
 */
package okhttp3;

import com.talvafen.panther.sdk.feature.livestream.metadata.LivestreamMetadataSocketIOManager;

import io.socket.emitter.Emitter;

public final class EU implements Emitter.Listener {
    public EU() {
    }

    public EU(int ignored) {
    }

    @Override
    public final void call(Object[] args) {
        LivestreamMetadataSocketIOManager.onConnectedEvent(args);
    }
}
