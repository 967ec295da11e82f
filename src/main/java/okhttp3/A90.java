/*
 * Function1 that casts its argument to NavDestination and passes it to b on NavGraph.Companion,
 * returning that result.
 */
package okhttp3;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import kotlin.jvm.functions.Function1;

public final class A90 implements Function1 {
    public A90() {}

    @Override
    public final Object invoke(Object destination) {
        return ((NavGraph.Companion) null).b((NavDestination) destination);
    }

    public A90(int i) {}
}
