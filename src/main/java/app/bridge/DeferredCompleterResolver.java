/*
 * Lets a CallbackToFutureAdapter future be completed from a kotlinx Deferred. attachCompleter
 * passes the held Deferred, the held value and the adapter's Completer to CoroutineAdapterKt.b,
 * then returns the held value, which the adapter keeps as the future's debug tag.
 */
package app.bridge;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import kotlinx.coroutines.Deferred;

public final class DeferredCompleterResolver implements CallbackToFutureAdapter.Resolver {
    public final Deferred deferred;
    public final Object value;

    public DeferredCompleterResolver(Deferred deferred, Object obj) {
        this.deferred = deferred;
        this.value = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Deferred deferred = this.deferred;
        Object obj = this.value;
        CoroutineAdapterKt.b(deferred, obj, completer);
        return obj;
    }
}
