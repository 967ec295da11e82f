/*
 * Event object carrying only the Boolean hasBeenRegistered, with data-class value equality.
 */
package com.talvafen.panther.sdk.feature.login.events

data class PhoneRegisteredEvent(
    val hasBeenRegistered: Boolean
)
