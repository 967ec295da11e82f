/*
 * Zero-argument function that returns the list it was built with, the same reference on every
 * call.
 */
package okhttp3;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class Ia0 implements Function0 {
    public final List a;

    public Ia0(List list) {
        this.a = list;
    }

    @Override
    public Object invoke() {
        return this.a;
    }
}
