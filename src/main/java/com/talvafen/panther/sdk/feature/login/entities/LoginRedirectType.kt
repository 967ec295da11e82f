/*
 * Carried by Navigate2LoginEvent; SESSION_EXPIRED is its only case.
 */
package com.talvafen.panther.sdk.feature.login.entities

/** Why the app sends the user back to the login screen. */
enum class LoginRedirectType {
    SESSION_EXPIRED,
}
