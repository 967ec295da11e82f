/*
 * Kotlin Function0 that holds a TypeSubstitutor and, on every invoke, passes it to
 * SubstitutingScope.createSubstitutor and returns the fresh result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public class SubstitutingScopeProvider implements Function0 {
    public final TypeSubstitutor substitutor;

    public SubstitutingScopeProvider(TypeSubstitutor substitutor) {
        this.substitutor = substitutor;
    }

    @Override
    public Object invoke() {
        return SubstitutingScope.createSubstitutor(substitutor);
    }
}
