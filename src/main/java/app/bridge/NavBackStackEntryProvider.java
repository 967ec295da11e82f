/*
 * Function0 whose invoke returns the result of the static NavBackStackEntryImpl.f(). The int
 * constructor ignores its argument.
 */
package app.bridge;

import androidx.navigation.internal.NavBackStackEntryImpl;

import kotlin.jvm.functions.Function0;

public final class NavBackStackEntryProvider implements Function0 {
    public NavBackStackEntryProvider() {}

    @Override
    public final Object invoke() {
        return NavBackStackEntryImpl.f();
    }

    public NavBackStackEntryProvider(int i) {}
}
