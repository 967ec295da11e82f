/*
 * A Kotlin no-argument function that returns KCallableImpl.y applied to the captured callable.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class aQ implements Function0 {
   public final KCallableImpl a;

   public aQ(KCallableImpl callable) {
      this.a = callable;
   }

   @Override
   public Object invoke() {
      return KCallableImpl.y(this.a);
   }
}
