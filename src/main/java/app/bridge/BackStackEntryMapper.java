/*
 * Kotlin one-argument function that casts its argument to a NavBackStackEntry and returns whatever
 * NavControllerImpl.e gives for it.
 */
package app.bridge;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class BackStackEntryMapper implements Function1 {
    public BackStackEntryMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return NavControllerImpl.e((NavBackStackEntry) obj);
    }

    public BackStackEntryMapper(int i) {}
}
