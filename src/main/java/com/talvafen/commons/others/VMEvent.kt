/*
 * Wraps a value that getContentIfNotHandled hands out until a delayed flag marks it handled;
 * peekContent ignores the flag.
 */
package com.talvafen.commons.others

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class VMEvent<out T>(private val content: T) {
    private var handled: Boolean = false

    // Marks the event as handled shortly after the first read
    fun getContentIfNotHandled(): T? = if (handled) null else content.also {
        // Reads in the 50 ms before this runs still get the content.
        GlobalScope.launch(Dispatchers.IO) {
            delay(50)
            handled = true
        }
    }

    val hasBeenHandled: Boolean get() = handled

    fun peekContent(): T = content
}
