/*
 * Reports the result of an asynchronous load as a value or as a failure.
 */
package com.pelrorio.core.net;

/** The outcome of an asynchronous load. */
public interface ICallback<T> {
    void onSuccess(T value);

    void onFail(Throwable throwable);
}
