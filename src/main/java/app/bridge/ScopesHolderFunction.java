/*
 * Wraps a ScopesHolderForClass in a Kotlin Function0 whose invoke runs ScopesHolderForClass.a on
 * that holder each time it is called.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass;

public class ScopesHolderFunction implements Function0 {
    public final ScopesHolderForClass scopesHolder;

    public ScopesHolderFunction(ScopesHolderForClass receiver) {
        this.scopesHolder = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return ScopesHolderForClass.a(this.scopesHolder);
    }
}
