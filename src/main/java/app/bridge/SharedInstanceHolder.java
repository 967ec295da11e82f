/*
 * zzxk implementation with no members, exposed as one shared INSTANCE. Both constructors do
 * nothing.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzxk;

public final class SharedInstanceHolder implements zzxk {
   public static final zzxk INSTANCE = new SharedInstanceHolder(0);

   public SharedInstanceHolder() {
   }

   public SharedInstanceHolder(int i) {
   }
}
