package okhttp3;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Encoder for a single value of type TValue, written to a context of type TContext.
 *
 * @param <TValue> the type of the values that this encoder can write.
 * @param <TContext> the context type encoder writes values to
 */
public interface Sy<TValue, TContext> {

    /**
     * Serializes a value.
     *
     * @param value The value to encode.
     * @param context The context to encode the value to.
     * @throws IOException If writing to {@code context} caused an error.
     */
    public abstract void a(@NonNull TValue value, @NonNull TContext context) throws IOException;
}
