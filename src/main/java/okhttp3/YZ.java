/*
 * Function mapping a DynamicScheme to its primaryPalette; other argument types throw
 * ClassCastException, and andThen and compose use the Function defaults.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class YZ implements Function {
  public YZ() {}

  public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override
  public final Object apply(Object scheme) {
    return ((DynamicScheme) scheme).primaryPalette;
  }

  public Function compose(Function function) {
    return Function.super.compose(function);
  }

  /**
   * The int argument is ignored.
   */
  public YZ(int i) {}
}
