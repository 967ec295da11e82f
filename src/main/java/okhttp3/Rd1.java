/*
 * Content observer whose onChange sets zzcb.a() to true; the one-argument constructor gives the
 * superclass no handler, the two-argument one passes its own.
 */
package okhttp3;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.auth.zzcb;

public final class Rd1 extends ContentObserver {
    public Rd1(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        zzcb.a().set(true);
    }

    public Rd1(Handler handler, int i) {
        super(handler);
    }
}
