/*
 * Shared Kotlin function that passes its String argument to SignatureBuildingComponents.c and
 * returns the result; the int constructor argument is ignored.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents;

public class Vx0 implements Function1 {
    public static final Vx0 INSTANCE = new Vx0(0);

    public Vx0() {
    }

    @Override
    public Object invoke(Object obj) {
        return SignatureBuildingComponents.c((String) obj);
    }

    public Vx0(int i) {
    }
}
