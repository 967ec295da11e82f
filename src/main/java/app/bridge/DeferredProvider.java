/*
 * Starts with noopProvider as a sentinel and swaps in the real provider once, in provide2.
 * whenAvailable either calls a handler at once with the current provider or chains it onto
 * handler, so that provide2 invokes it later. provider is volatile so reads can skip the lock,
 * while handler is read and written under the lock. ofProvider yields an already-available
 * instance with a null handler.
 */
package app.bridge;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * DeferredProvider is a Deferred object which begins life as a handle with no value. When you provide a value to this
 * object by calling provide2, it will give the value to all registered handlers, and all future registered handlers.
 */
public class DeferredProvider<T> implements Provider<T>, Deferred<T> {
    /**
     * Starting handler for createEmpty; each later whenAvailable wraps it and the handlers added
     * after it.
     */
    public static final Deferred.DeferredHandler<Object> noopHandler = new NoOpDeferredHandler(
        0);
    /**
     * Sentinel compared by identity: while provider equals it, no real value has arrived.
     */
    public static final Provider<Object> noopProvider = new NoOpProvider(
        0);
    /**
     * Chain of pending handlers; provide2 sets it to null once the value is handed over.
     */
    @GuardedBy("this")
    public Deferred.DeferredHandler<T> handler;
    public volatile Provider<T> provider;

    /**
     * Returns an empty DeferredProvider.
     */
    public static <T> DeferredProvider<T> createEmpty() {
        return new DeferredProvider<>((Deferred.DeferredHandler<T>) noopHandler, (Provider<T>) noopProvider);
    }

    /**
     * Returns a DeferredProvider wrapping an existing provider.
     */
    public static <T> DeferredProvider<T> ofProvider(Provider<T> provider) {
        return new DeferredProvider<>(null, provider);
    }

    public DeferredProvider(Deferred.DeferredHandler<T> handler, Provider<T> provider) {
        this.handler = handler;
        this.provider = provider;
    }

    public static Object nullValue() {
        return null;
    }

    /**
     * Calls first, then second, with the same provider.
     */
    public static void notifyBoth(Deferred.DeferredHandler first, Deferred.DeferredHandler second,
            Provider provider) {
        first.handle(provider);
        second.handle(provider);
    }

    public static void ignoreProvider(Provider provider) {}

    public static void discardProvider(Provider provider) {}

    public static Object absentValue() {
        return null;
    }

    @Override
    public void whenAvailable(@NonNull Deferred.DeferredHandler<T> deferredHandler) {
        Provider<T> provider;
        Provider<T> provider2 = this.provider;
        Provider<Object> provider3 = noopProvider;
        if (provider2 != provider3) {
            deferredHandler.handle(provider2);
            return;
        }
        synchronized (this) {
            provider = this.provider;
            if (provider != provider3) {
                provider2 = provider;
                provider = provider2;
            } else {
                Deferred.DeferredHandler<T> handler = this.handler;
                this.handler = (Deferred.DeferredHandler<T>) given -> {
                    handler.handle(given);
                    deferredHandler.handle(given);
                };
                // A null here means the handler was queued rather than called.
                provider = null;
            }
        }
        if (provider != null) {
            deferredHandler.handle(provider2);
        }
    }

    @Override
    public T get() {
        // Before provide2 runs, this delegates to noopProvider.
        return provider.get();
    }

    /**
     * A second call, or a call on an ofProvider instance, finds a non-sentinel provider and throws
     * IllegalStateException.
     */
    public void provide2(Provider<T> provider) {
        if (this.provider == noopProvider) {
            Deferred.DeferredHandler<T> handler;
            synchronized (this) {
                handler = this.handler;
                this.handler = null;
                this.provider = provider;
            }
            // The chained handlers run after the lock is released, so the lock is not held while
            // their code executes.
            handler.handle(provider);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }
}
