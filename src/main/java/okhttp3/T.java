package okhttp3;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Objects;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * An implementation of {@link Map.Entry} with default implementations of some methods.
 */
@ky
@GwtCompatible
public abstract class T<K, V> implements Map.Entry<K, V> {

    @Override
    @Le0
    public abstract K getKey();

    @Override
    @Le0
    public abstract V getValue();

    @Override
    @Le0
    public V setValue(@Le0 V v) {
        // Entries are unmodifiable unless a subclass overrides this.
        throw new UnsupportedOperationException();
    }

    // Compares keys and values for equality.
    @Override
    public boolean equals(@CheckForNull Object object) {
        // Any Map.Entry can compare equal, not only T. This keeps equals symmetric with other
        // entry implementations.
        if (object instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) object;
            return Objects.equal(this.getKey(), that.getKey())
                    && Objects.equal(this.getValue(), that.getValue());
        }
        return false;
    }

    // XOR of key and value hash codes (per Map.Entry contract).
    @Override
    public int hashCode() {
        K k = getKey();
        V v = getValue();
        // A null key or value contributes 0.
        return ((k == null) ? 0 : k.hashCode()) ^ ((v == null) ? 0 : v.hashCode());
    }

    // Formats as "key=value".
    @Override
    public String toString() {
        String key = String.valueOf(getKey());
        String value = String.valueOf(getValue());
        // The first argument is the combined length of key, "=" and value. For "a" and "bc" it is
        // 4.
        return V51.a(value.length() + key.length() + 1, key, "=", value);
    }
}
