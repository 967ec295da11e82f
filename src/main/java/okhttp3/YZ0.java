/*
 * GservicesValue subclass whose constructors hand the key string and default value straight to the
 * superclass, one typed for Boolean.
 */
package okhttp3;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class YZ0 extends GservicesValue {
  public YZ0(String str, Boolean bool) {
    super(str, bool);
  }

  @Override
  public final Object zza(String str) {
    Preconditions.checkNotNull(null);
    Boolean defaultValue = (Boolean) this.zzb;
    throw null;
  }

  public YZ0(String str, Object defaultValue) {
    super(str, defaultValue);
  }
}
