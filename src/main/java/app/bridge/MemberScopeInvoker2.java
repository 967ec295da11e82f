/*
 * Wraps a call to the static DeserializedMemberScope.b_2.j as a Kotlin Function0. Each invoke
 * passes the held scope and returns j's result, so the call runs only when the function is
 * invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public class MemberScopeInvoker2 implements Function0 {
    public final DeserializedMemberScope.b_2 memberScope;

    public MemberScopeInvoker2(DeserializedMemberScope.b_2 scope) {
        this.memberScope = scope;
    }

    @Override
    public Object invoke() {
        return DeserializedMemberScope.b_2.j(this.memberScope);
    }
}
