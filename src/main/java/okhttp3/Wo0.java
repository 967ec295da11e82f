/*
 * Stores render properties in a HashMap keyed by Prop, with an initial capacity of three. set
 * treats a null value as a removal, so set itself never stores null.
 */
package okhttp3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.Prop;
import io.noties.markwon.RenderProps;

import java.util.HashMap;
import java.util.Map;

public class Wo0 implements RenderProps {

    public final Map<Prop, Object> a = new HashMap<>(3);

    @Override
    public <T> void clear(@NonNull Prop<T> prop) {
        a.remove(prop);
    }

    @Override
    public void clearAll() {
        a.clear();
    }

    @Override
    @Nullable
    public <T> T get(@NonNull Prop<T> prop) {
        //noinspection unchecked
        return (T) a.get(prop);
    }

    @Override
    public <T> void set(@NonNull Prop<T> prop, @Nullable T value) {
        // Passing null clears the property instead of storing a null entry.
        if (value == null) {
            a.remove(prop);
        } else {
            a.put(prop, value);
        }
    }

    @NonNull
    @Override
    public <T> T get(@NonNull Prop<T> prop, @NonNull T defaultValue) {
        //noinspection unchecked
        T result = (T) a.get(prop);
        // A missing property and a null lookup look alike here; both give the default.
        return result != null ? result : defaultValue;
    }
}
