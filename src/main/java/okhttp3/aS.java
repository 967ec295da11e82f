/*
 * A Kotlin no-argument function that captures a LazyJavaClassDescriptor and, on every invoke,
 * returns LazyJavaClassDescriptor.b applied to it.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

public class aS implements Function0 {
   public final LazyJavaClassDescriptor a;

   public aS(LazyJavaClassDescriptor descriptor) {
      this.a = descriptor;
   }

   @Override
   public Object invoke() {
      return LazyJavaClassDescriptor.b(this.a);
   }
}
