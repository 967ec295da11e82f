package okhttp3;

import com.google.android.gms.internal.measurement.zzot;

// Do not allow modifications to this class.
public final class AG1 {

  /** Creates an immutable entry whose two values are empty strings. */
  public AG1(
      zzot type, Object defaultKey, zzot defaultValue, Object defaultValueInstance) {
    // defaultKey and defaultValueInstance are not stored. secondKey takes defaultValue, so the two
    // keys come from different arguments.
    this.firstKey = type;
    this.firstValue = "";
    this.secondKey = defaultValue;
    this.secondValue = "";
  }
  // Because we have all final accesses we will never mutate these fields, so it is thread-safe to
  // refer to them anywhere.
  public final zzot firstKey;
  public final Object firstValue;
  public final zzot secondKey;
  public final Object secondValue;
}
