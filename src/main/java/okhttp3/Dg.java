/*
 * Generic holder for a serializer of T; the serializer may be null.
 */
package okhttp3;

import kotlin.jvm.JvmField;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.Nullable;

public final class Dg<T> {

    @JvmField
    @Nullable
    public final KSerializer<T> a;

    public Dg(@Nullable KSerializer<T> kSerializer) {
        a = kSerializer;
    }
}
