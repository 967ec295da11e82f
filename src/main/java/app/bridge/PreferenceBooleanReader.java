/*
 * Wraps one boolean SharedPreferences lookup in a Callable, so that it can run later or on another
 * thread; the value is read on each call rather than at construction.
 */
package app.bridge;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceBooleanReader implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final Boolean defaultValue;

    public PreferenceBooleanReader(SharedPreferences sharedPreferences, String key, Boolean defaultValue) {
        this.preferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * defaultValue is unboxed before getBoolean runs, so a null default throws
     * NullPointerException even when the key is present. A missing key returns the default.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return Boolean.valueOf(this.preferences.getBoolean(this.key, this.defaultValue.booleanValue()));
    }
}
