/*
 * Stand-in for the Appodeal SDK's initialisation callback; null errors mean success.
 */
package com.appodeal.ads.initializing

fun interface ApdInitializationCallback {
    fun onInitializationFinished(errors: List<ApdInitializationError>?)
}
