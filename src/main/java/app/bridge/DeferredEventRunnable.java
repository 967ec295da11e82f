/*
 * Captures one event's origin, name, value and timestamp, and passes them unchanged to the owner's
 * e method when the runnable runs.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.zzlj;

import j$.util.Objects;

public final class DeferredEventRunnable implements Runnable {

	public final String origin;
	public final String name;
	public final Object value;
	public final long timestamp;
	public final zzlj owner;

	public DeferredEventRunnable(zzlj owner, String origin, String name, Object value, long timestamp) {
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
        // Only the owner is null-checked and throws NullPointerException. The other values may be
        // null.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.e(this.origin, this.name, this.value, this.timestamp);
    }
}
