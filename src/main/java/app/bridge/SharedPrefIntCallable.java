/*
 * Callable that reads an int preference only when called, so the read can run later or on another
 * thread. The Integer default is unboxed for getInt, so a null default throws NullPointerException
 * on call.
 */
package app.bridge;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SharedPrefIntCallable implements Callable {
    public final SharedPreferences preferences;
    public final String key;
    public final Integer defaultValue;

    public SharedPrefIntCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() throws Exception {
        return this.preferences.getInt(this.key, this.defaultValue);
    }
}
