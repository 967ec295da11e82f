/*
 * Kotlin Function0 that captures a deserializer, a property proto and its descriptor, and defers
 * the work on them to invoke().
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor;

/**
 * Nothing is cached here, so every invoke() repeats the call.
 */
public class LazyPropertyLoader implements Function0 {
    public final DeserializedPropertyDescriptor descriptor;
    public final ProtoBuf.Property proto;
    public final MemberDeserializer deserializer;

    public LazyPropertyLoader(MemberDeserializer memberDeserializer, ProtoBuf.Property property, DeserializedPropertyDescriptor deserializedPropertyDescriptor) {
        this.deserializer = memberDeserializer;
        this.proto = property;
        this.descriptor = deserializedPropertyDescriptor;
    }

    @Override
    public Object invoke() {
        // All three captured values go unchanged to the static MemberDeserializer.v, and its
        // result is returned as is.
        return MemberDeserializer.v(this.deserializer, this.proto, this.descriptor);
    }
}
