/*
 * Double-checked lazy singleton: the first instance call builds the value under a lock, and later
 * calls return it without locking and ignore their argument.
 */
package com.talvafen.commons.others

/**
 * Base of companion objects that hold one instance built from an argument (usually a Context) on
 * first use.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var created: T? = null

    fun instance(arg: A): T {
        created?.let { return it }
        return synchronized(this) {
            created ?: creator!!(arg).also {
                created = it
                // The creator is dropped after the first build, so anything it captured, such as a
                // Context, can be freed.
                creator = null
            }
        }
    }
}
