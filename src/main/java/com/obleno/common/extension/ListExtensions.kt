/*
 * The index must lie in 0 until size; e.g. an index equal to size does not append.
 */
package com.obleno.common.extension

/** Sets the value at [index] when the index exists; does nothing otherwise. */
fun <T> MutableList<T>.safeSetValue(index: Int, value: T) {
    if (index in indices) this[index] = value
}
