/*
 * Stand-in for the Appodeal consent SDK's error.
 */
package com.appodeal.consent

class ConsentManagerError(message: String) : Exception(message)
