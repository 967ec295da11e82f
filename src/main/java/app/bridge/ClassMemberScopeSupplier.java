/*
 * Kotlin Function0 bound to one LazyJavaClassMemberScope. Each invoke passes that scope to the
 * static LazyJavaClassMemberScope.J and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class ClassMemberScopeSupplier implements Function0 {
	public final LazyJavaClassMemberScope scope;

	public ClassMemberScopeSupplier(LazyJavaClassMemberScope scope) {
		this.scope = scope;
	}

	@Override
	public Object invoke() {
		return LazyJavaClassMemberScope.J(scope);
	}
}
