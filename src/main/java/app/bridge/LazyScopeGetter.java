/*
 * Function0 that defers a call to StaticScopeForKotlinEnum.a with the stored scope until invoke
 * runs; each invoke repeats the call, and nothing is cached here.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum;

public class LazyScopeGetter implements Function0 {

    public final StaticScopeForKotlinEnum scope;

    public LazyScopeGetter(StaticScopeForKotlinEnum scope) {
        super();
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return StaticScopeForKotlinEnum.a(this.scope);
    }
}
