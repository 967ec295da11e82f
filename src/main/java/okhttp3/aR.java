/*
 * A Kotlin no-argument function that returns KProperty1Impl.F applied to the captured property.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty1Impl;

public class aR implements Function0 {
   public final KProperty1Impl a;

   public aR(KProperty1Impl property) {
      this.a = property;
   }

   @Override
   public Object invoke() {
      return KProperty1Impl.F(this.a);
   }
}
