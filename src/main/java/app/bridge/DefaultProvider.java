/*
 * Stateless zzxk implementation. DEFAULT is one shared instance, built through the int
 * constructor.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzxk;

public final class DefaultProvider implements zzxk {
	public static final zzxk DEFAULT = new DefaultProvider(0);

	public DefaultProvider() {
	}

	public DefaultProvider(int i) {
	}
}
