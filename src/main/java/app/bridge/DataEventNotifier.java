/*
 * Delivers one DataHolder to a Wearable DataListener wrapped in a DataEventBuffer, through
 * ListenerHolder. The holder is closed on every path: after the listener returns or throws, and
 * also when notification fails before any listener is reached.
 */
package app.bridge;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEventBuffer;

public final class DataEventNotifier implements ListenerHolder.Notifier {

	public final DataHolder dataHolder;

	public DataEventNotifier(DataHolder dataHolder) {
		this.dataHolder = dataHolder;
	}

	@Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object obj) {
        DataApi.DataListener dataListener = (DataApi.DataListener) obj;
        try {
            dataListener.onDataChanged(new DataEventBuffer(this.dataHolder));
        } finally {
            // Closing in finally means the listener must not keep or use the buffer after
            // onDataChanged returns, since its data is released here.
            this.dataHolder.close();
        }
    }

	@Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
		this.dataHolder.close();
    }
}
