/*
 * Ignores its constructor argument and always passes the fixed "eof " type; zze ignores the
 * buffer.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzhfc;

import java.nio.ByteBuffer;

public final class Sy1 extends zzhfc {
	public Sy1(String type) {
		super("eof ");
	}

	@Override
	public final void zze(ByteBuffer byteBuffer) {
	}
}
