/*
 * Adapts MaterialDynamicColors.M4 to java.util.function.Function; andThen and compose delegate to
 * the Function$_CC default helpers.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class YY implements Function {
  public YY() {}

  public Function andThen(Function function) {
    return Function$_CC.$default$andThen(this, function);
  }

  @Override
  public final Object apply(Object scheme) {
    // Any argument that is not a DynamicScheme throws ClassCastException.
    return MaterialDynamicColors.M4((DynamicScheme) scheme);
  }

  public Function compose(Function function) {
    return Function$_CC.$default$compose(this, function);
  }

  /**
   * The int argument is ignored; this behaves like the no-arg constructor.
   */
  public YY(int i) {}
}
