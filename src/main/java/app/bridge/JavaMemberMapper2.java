/*
 * Function that casts its argument to JavaMember and returns LazyJavaClassMemberScope.L of it.
 * INSTANCE is a shared instance, and neither constructor stores anything.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;

public class JavaMemberMapper2 implements Function1 {
    public static final JavaMemberMapper2 INSTANCE = new JavaMemberMapper2(0);

    public JavaMemberMapper2() {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return LazyJavaClassMemberScope.L((JavaMember) obj);
    }

    public JavaMemberMapper2(int i) {
    }
}
