/*
 * Casts its argument to DynamicScheme and returns that scheme's neutralVariantPalette; any other
 * argument type throws ClassCastException.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class T00 implements Function {
  public T00() {}

  public T00(int i) {}

  @Override
  public final Object apply(Object dynamicScheme) {
    return ((DynamicScheme) dynamicScheme).neutralVariantPalette;
  }
}
