/*
 * Function that casts its argument to String and returns RawTypeImpl.c applied to it; a non-String
 * argument throws ClassCastException.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl;

public class Dn0 implements Function1 {
    public static final Dn0 a = new Dn0(0);

    public Dn0() {
    }

    @Override
    public Object invoke(Object str) {
        return RawTypeImpl.c((String) str);
    }

    public Dn0(int i) {
    }
}
