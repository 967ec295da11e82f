/*
 * Function0 that wraps a SubstitutingScope. Each invoke passes that scope to the static
 * SubstitutingScope.a and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope;

public class SubstitutingScopeInvoker implements Function0 {
    public final SubstitutingScope scope;

    public SubstitutingScopeInvoker(SubstitutingScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke() {
        return SubstitutingScope.a(this.scope);
    }
}
