/*
 * The screen choices outcome; implementers need only success and failure, since
 * onScreenChoicesLoaded defaults to success.
 */
package com.talvafen.panther.sdk.feature.auto.interfaces

@Suppress("ClassName")
interface onScreenChoicesCallback {
    fun onScreenChoicesSuccess()
    fun onScreenChoicesFailed()

    /** The screens for the car are at hand; by default that is a success. */
    fun onScreenChoicesLoaded() = onScreenChoicesSuccess()
}
