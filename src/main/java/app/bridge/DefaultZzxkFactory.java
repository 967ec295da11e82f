/*
 * zzxk implementation with no methods of its own; DEFAULT_INSTANCE is one shared instance.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzxk;

public final class DefaultZzxkFactory implements zzxk {
    public static final zzxk DEFAULT_INSTANCE = new DefaultZzxkFactory(0);

    public DefaultZzxkFactory() {
    }

    public DefaultZzxkFactory(int i) {
    }
}
