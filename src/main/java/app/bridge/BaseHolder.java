/*
 * Subclass of zzux that adds no state or behaviour, and neither constructor does anything.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzux;

public class BaseHolder extends zzux {
	public BaseHolder() {
	}

	public BaseHolder(int i) {
	}
}
