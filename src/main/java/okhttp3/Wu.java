/*
 * Defers work as a Kotlin Function0: each invoke calls DeserializedMemberScope.b on the captured
 * scope and returns its result, so nothing runs until invoke.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public class Wu implements Function0 {
    public final DeserializedMemberScope a;

    public Wu(DeserializedMemberScope deserializedMemberScope) {
        this.a = deserializedMemberScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return DeserializedMemberScope.b(this.a);
    }
}
