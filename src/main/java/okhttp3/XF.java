/*
 * A Kotlin one-argument function that casts its argument to a Pair and returns FragmentNavigator.B
 * for it.
 */
package okhttp3;

import androidx.navigation.fragment.FragmentNavigator;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class XF implements Function1 {
    public XF() {}

    @Override
    public final Object invoke(Object pair) {
        return FragmentNavigator.B((Pair) pair);
    }

    public XF(int variant) {}
}
