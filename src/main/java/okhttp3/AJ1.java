/*
 * A ServiceConnection whose connect and disconnect callbacks both return immediately without doing
 * anything. Either constructor builds an instance that holds no state.
 */
package okhttp3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.zzq;

/** A service connection that ignores all connection events. */
public final class AJ1 implements ServiceConnection
{
	public AJ1(final WearableListenerService service, final zzq handler) {
	}

	public AJ1() {
	}

	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
	}
	
	@Override
	public final void onServiceDisconnected(final ComponentName name) {
	}

}
