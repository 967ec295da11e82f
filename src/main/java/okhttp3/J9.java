/*
 * Holds the set of remote-config keys that were updated, and bases equality, hashing and text form
 * on that set alone.
 */
package okhttp3;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.ConfigUpdate;

import java.util.Set;

public final class J9 extends ConfigUpdate {
    public final Set<String> updatedKeys;

    public J9(Set<String> updatedKeys) {
        // A null set is rejected here, so the other methods can use updatedKeys without checks.
        if (updatedKeys != null) {
            this.updatedKeys = updatedKeys;
        } else {
            throw new NullPointerException("Null updatedKeys");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any ConfigUpdate, not only this class, so equal key sets make different
        // implementations equal.
        if (obj instanceof ConfigUpdate) {
            return this.updatedKeys.equals(((ConfigUpdate) obj).getUpdatedKeys());
        }
        return false;
    }

    @Override
    @NonNull
    public final Set<String> getUpdatedKeys() {
        return this.updatedKeys;
    }

    @Override
    public final int hashCode() {
        return this.updatedKeys.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        // For keys a and b this gives ConfigUpdate{updatedKeys=[a, b]}, with the set's own text
        // form in the brackets.
        StringBuilder stringBuilder = new StringBuilder("ConfigUpdate{updatedKeys=");
        stringBuilder.append(this.updatedKeys);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
