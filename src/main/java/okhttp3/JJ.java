/*
 * Adapts MJ.updatePreferences to a Kotlin Function1. invoke casts its argument to
 * MutablePreferences, passes it along with the stored MJ, and returns null.
 */
package okhttp3;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.functions.Function1;

public final class JJ implements Function1 {
    public final MJ store;

    public JJ(MJ store) {
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        MJ.updatePreferences(store, (MutablePreferences) obj);
        return null;
    }
}
