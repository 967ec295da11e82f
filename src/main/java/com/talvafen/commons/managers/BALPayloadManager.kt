/*
 * Process-wide, in-memory holder, so its values are lost when the process ends. Store the payload
 * before sign-in or payment, read it afterwards, then call clearPayload to reset both fields.
 */
package com.talvafen.commons.managers

import com.talvafen.commons.utils.Payload

/**
 * Holds the action a locked element asked for while the user goes through sign-in or payment:
 * the payload to run afterwards, and whether that item needs a premium subscription.
 */
object BALPayloadManager {
    var requirePremium: Boolean = false
    var payloadData: Payload? = null
        private set

    /**
     * Renamed on the JVM because the property's own setter already takes the name
     * setRequirePremium.
     */
    @JvmName("updateRequirePremium")
    fun setRequirePremium(requirePremium: Boolean) {
        this.requirePremium = requirePremium
    }

    fun setupPayloadData(payload: Payload?) {
        payloadData = payload
    }

    fun clearPayload() {
        payloadData = null
        requirePremium = false
    }
}
