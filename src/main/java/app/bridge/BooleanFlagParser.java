/*
 * Flag whose a method turns a stored value into a Boolean. Boolean values pass through, strings
 * matching either of zzjg's two patterns become true or false, and anything else yields null.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzjg;
import com.google.android.gms.internal.measurement.zzkg;
import com.google.android.gms.internal.measurement.zzkm;

import javax.annotation.Nullable;

public final class BooleanFlagParser extends zzkm {
  
  public BooleanFlagParser(zzkg flagRegistry, String name, Boolean defaultValue, boolean persist) {
    super(flagRegistry, name, defaultValue, true, null);
  }
  
  @Override
  @Nullable
  public final Object a(Object obj) {
    if (obj instanceof Boolean) {
      return (Boolean) obj;
    }
    if (obj instanceof String) {
      String text = (String) obj;
      // The true pattern is tried first, so a string matching both patterns gives true.
      if (zzjg.zzc.matcher(text).matches()) {
        return true;
      }
      if (zzjg.zzd.matcher(text).matches()) {
        return false;
      }
    }
    String flagName = this.b;
    String value = obj.toString();
    new StringBuilder(flagName.length() + 28 + value.length());
    return null;
  }
}
