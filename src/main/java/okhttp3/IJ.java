/*
 * Turns a preferences edit into a one-argument function. It captures an MJ owner, two strings and
 * a key, and when invoked with a MutablePreferences it passes all five to MJ.b and returns null.
 */
package okhttp3;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.jvm.functions.Function1;

public final class IJ implements Function1 {
    public final MJ a;
    public final String b;
    public final String c;
    public final Preferences.Key d;

    public IJ(MJ owner, String primaryName, String secondaryName, Preferences.Key prefKey) {
        this.a = owner;
        this.b = primaryName;
        this.c = secondaryName;
        this.d = prefKey;
    }

    @Override
    public final Object invoke(Object p) {
        MJ.b(a, b, c, d, (MutablePreferences) p);
        return null;
    }
}
