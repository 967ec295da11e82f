/*
 * Wraps a call to ScopesHolderForClass.b as a Kotlin Function0. The holder and KotlinTypeRefiner
 * are captured at construction, and each invoke passes both to b and returns its result, so b runs
 * only when invoked and runs again on every call.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public class ScopesInvoker implements Function0 {
    public final ScopesHolderForClass scopesHolder;
    public final KotlinTypeRefiner kotlinTypeRefiner;

    public ScopesInvoker(ScopesHolderForClass scopesHolderForClass, KotlinTypeRefiner kotlinTypeRefiner) {
        this.scopesHolder = scopesHolderForClass;
        this.kotlinTypeRefiner = kotlinTypeRefiner;
    }

    @Override
    public Object invoke() {
        return ScopesHolderForClass.b(this.scopesHolder, this.kotlinTypeRefiner);
    }
}
