/*
 * Stand-in for the Appodeal consent SDK's consent-info callback.
 */
package com.appodeal.consent

interface ConsentInfoUpdateCallback {
    fun onUpdated()
    fun onFailed(error: ConsentManagerError)
}
