/*
 * ConsentAppManager wraps this callback so that its continuation runs only once.
 */
package com.talvafen.panther.sdk.managers.consent

/** Told when the user's consent choice is applied (or the consent flow ends without one). */
interface ConsentListener {
    fun onConsentResult()
}
