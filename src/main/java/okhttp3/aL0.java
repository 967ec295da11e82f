/*
 * A Kotlin one-argument function that casts its input to ClassDescriptor and hands it to
 * ValueClassAwareCaller.b. Field a is one shared instance.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public class aL0 implements Function1 {
   public static final aL0 a = new aL0(0);

   public aL0() {}

   @Override
   public Object invoke(Object descriptor) {
      // An argument that is not a ClassDescriptor throws ClassCastException before the call is
      // made.
      return ValueClassAwareCaller.b((ClassDescriptor) descriptor);
   }

   public aL0(int ignored) {}
}
