/*
 * Wraps a DeserializedMemberScope.b_2 receiver in a Kotlin Function0, so that calling invoke runs
 * DeserializedMemberScope.b_2.i on the captured receiver each time instead of when the wrapper is
 * created.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public class MemberScopeFunction implements Function0 {
    public final DeserializedMemberScope.b_2 memberScope;

    public MemberScopeFunction(DeserializedMemberScope.b_2 receiver) {
        this.memberScope = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return DeserializedMemberScope.b_2.i(this.memberScope);
    }
}
