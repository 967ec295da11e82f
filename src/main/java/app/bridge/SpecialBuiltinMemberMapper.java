/*
 * Kotlin Function1 that maps a callable member descriptor through SpecialBuiltinMembers.f.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.SpecialBuiltinMembers;

public class SpecialBuiltinMemberMapper implements Function1 {
    /**
     * The shared instance is built with the int constructor, which stores nothing.
     */
    public static final SpecialBuiltinMemberMapper instance = new SpecialBuiltinMemberMapper(0);

    public SpecialBuiltinMemberMapper() {}

    @Override
    public Object invoke(Object it) {
        // The argument is cast, so a non-descriptor input throws.
        return SpecialBuiltinMembers.f((CallableMemberDescriptor) it);
    }

    public SpecialBuiltinMemberMapper(int i) {}
}
