/*
 * Kotlin Function0 that, on each invoke, passes its stored KClassImpl to KClassImpl.Data.e and
 * returns that result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassDataSupplier implements Function0 {
	public final KClassImpl kClass;

	public KClassDataSupplier(KClassImpl kClass) {
		this.kClass = kClass;
	}

	@Override
	public Object invoke() {
		return KClassImpl.Data.e(kClass);
	}
}
