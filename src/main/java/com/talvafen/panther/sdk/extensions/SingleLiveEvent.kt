/*
 * Delivers each value at most once by wrapping every observer in a gate on one shared pending
 * flag. setValue raises the flag, and a wrapper forwards the value only if it clears the flag
 * first, so with several observers only the first to run receives the value.
 */
package com.talvafen.panther.sdk.extensions

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each value once: an observer that subscribes later (e.g. after a
 * configuration change) does not get the value again.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before the superclass dispatches, so the wrappers called during that dispatch
        // find it set.
        pending.set(true)
        super.setValue(value)
    }
}
