/*
 * A Kotlin no-argument function that captures an IntegerLiteralTypeConstructor and, on each
 * invoke, returns IntegerLiteralTypeConstructor.a applied to it.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor;

public class aN implements Function0 {
   public final IntegerLiteralTypeConstructor a;

   public aN(IntegerLiteralTypeConstructor literalType) {
      this.a = literalType;
   }

   @Override
   public Object invoke() {
      return IntegerLiteralTypeConstructor.a(this.a);
   }
}
