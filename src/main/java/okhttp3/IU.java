/*
 * Socket.IO listener that forwards the event's argument array unchanged to
 * LivestreamMetadataSocketIOManager.onServerErrorEvent. Both constructors build the same stateless
 * listener.
 */
package okhttp3;

import com.talvafen.panther.sdk.feature.livestream.metadata.LivestreamMetadataSocketIOManager;

import io.socket.emitter.Emitter;

public final class IU implements Emitter.Listener {
    public IU() {
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object[] objArr) {
        LivestreamMetadataSocketIOManager.onServerErrorEvent(objArr);
    }

    public IU(int i) {
    }
}
