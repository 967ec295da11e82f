/*
 * Kotlin Function0 bound to one KPropertyImpl.Setter. invoke passes it to the static
 * KPropertyImpl.Setter.z and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPropertyImpl;

public class SetterSupplier implements Function0 {
	public final KPropertyImpl.Setter setter;

	public SetterSupplier(KPropertyImpl.Setter setter) {
		this.setter = setter;
	}

	@Override
	public Object invoke() {
		return KPropertyImpl.Setter.z(setter);
	}
}
