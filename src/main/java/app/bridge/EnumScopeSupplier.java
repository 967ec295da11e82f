/*
 * Kotlin Function0 bound to one StaticScopeForKotlinEnum. Each invoke hands that scope to the
 * static StaticScopeForKotlinEnum.b and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum;

public class EnumScopeSupplier implements Function0 {
	public final StaticScopeForKotlinEnum scope;

	public EnumScopeSupplier(StaticScopeForKotlinEnum scope) {
		this.scope = scope;
	}

	@Override
	public Object invoke() {
		return StaticScopeForKotlinEnum.b(scope);
	}
}
