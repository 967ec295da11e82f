/*
 * Stand-in for the Appodeal SDK's initialisation error (the stand-in never reports one).
 */
package com.appodeal.ads.initializing

class ApdInitializationError(message: String) : Exception(message)
