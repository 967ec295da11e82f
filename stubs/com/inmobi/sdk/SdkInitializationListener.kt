/*
 * Stand-in for the InMobi ads SDK's initialisation listener; a null error means success.
 */
package com.inmobi.sdk

fun interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}
