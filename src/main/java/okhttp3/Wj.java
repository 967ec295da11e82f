/*
 * Wraps an int as a Kotlin Function1; invoke passes that int and the argument, cast to Integer, to
 * CollectionsKt___CollectionsKt.g0.
 */
package okhttp3;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class Wj implements Function1 {
    public final int a;

    public Wj(int value) {
        this.a = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CollectionsKt___CollectionsKt.g0(this.a, (Integer) obj);
        throw null;
    }
}
