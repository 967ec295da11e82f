/*
 * Stateless zzxk implementation shared through INSTANCE; the int constructor argument is ignored.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzxk;

public final class CastDefaultProvider implements zzxk {
  public static final zzxk INSTANCE = new CastDefaultProvider(0);

  public CastDefaultProvider() {}

  public CastDefaultProvider(int i) {}
}
