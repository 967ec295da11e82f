/*
 * Kotlin one-argument function with a shared instance a that casts its argument to
 * ValueParameterDescriptor and returns ReflectionObjectRenderer.b applied to it.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/**
 * Passes a {@link ValueParameterDescriptor} to {@code ReflectionObjectRenderer.b}.
 */
public class oo0 implements Function1 {
  public static final oo0 a = new oo0(0);

  public oo0() {}

  public oo0(int i) {}

  @Override
  public Object invoke(Object p0) {
    ValueParameterDescriptor descriptor = (ValueParameterDescriptor) p0;
    return ReflectionObjectRenderer.b(descriptor);
  }
}
