/*
 * The two-way outcome of the car's config load, with no payload.
 */
package com.talvafen.panther.sdk.feature.auto.interfaces

interface OnConfigCallback {
    fun onConfigSuccess()
    fun onConfigError()
}
