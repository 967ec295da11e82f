/*
 * Stages SharedPreferences edits against the map and listener set held by a zzcd, then applies
 * them together in commit. Puts go into a pending map, removals into a key set, and clear into a
 * flag; apply just runs commit, so both write synchronously. Commit empties the map if clear was
 * called, then applies removals, then puts, then notifies each registered listener.
 */
package okhttp3;

import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.zzcd;
import com.google.common.collect.Sets;

import j$.util.Objects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ze1 implements SharedPreferences.Editor {

    /**
     * Target store; its a field is used as the backing map and its b field as the set of
     * registered listeners.
     */
    public final zzcd d;
    public final Set b;
    public final Map c;
    /**
     * Set by clear; makes commit empty the backing map before applying anything else.
     */
    public boolean a;

    public ze1(zzcd target, byte[] ignored) {
        this.d = Objects.requireNonNull(target);
        a = false;
        b = new HashSet();
        c = new HashMap();
    }

    public final void a(String key, Object value) {
        // A null value is staged as a removal instead of a put.
        if (value != null) {
            c.put(key, value);
        } else {
            remove(key);
        }
    }

    @Override
    public final void apply() {
        commit();
    }

    @Override
    public final SharedPreferences.Editor clear() {
        a = true;
        return this;
    }

    @Override
    public final boolean commit() {
        if (a) {
            d.a.clear();
        }
        zzcd target = this.d;
        // Removals run before puts, so a key that was both removed and put in this editor ends up
        // with the put value.
        target.a.keySet().removeAll(this.b);
        for (Map.Entry entry : (Set<Map.Entry>) this.c.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            target.a.put(key, value);
        }
        // Each listener hears once per removed or put key; keys dropped only by clear are not
        // reported.
        for (SharedPreferences.OnSharedPreferenceChangeListener listener : (Set<SharedPreferences.OnSharedPreferenceChangeListener>) target.b) {
            for (Object changedKey : Sets.union(b, c.keySet())) {
                listener.onSharedPreferenceChanged(target, (String) changedKey);
            }
        }
        // Returns true when anything was staged, not whether the stored values actually changed.
        return a || !b.isEmpty() || !c.isEmpty();
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        a(key, Boolean.valueOf(value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        a(key, Float.valueOf(value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        a(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        a(key, Long.valueOf(value));
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        a(key, value);
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set values) {
        a(key, values);
        return this;
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        this.b.add(key);
        return this;
    }
}
