/*
 * Forwards a consent decision to the Airbridge SDK: true starts tracking, false stops it, and any
 * exception is logged and reported as false.
 */
package com.usercentrics.sdk.mediation.sdk

import co.ab180.airbridge.Airbridge
import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.mediation.MediationSDK
import com.usercentrics.sdk.models.common.UsercentricsVariant

class AirBridgeMediationSDK(
    override val name: String,
    override val logger: UsercentricsLogger
) : MediationSDK(name, logger) {

    override fun apply(
        state: Boolean,
        variant: UsercentricsVariant
    ): Boolean {
        return try {
            // Throws ClassNotFoundException when Airbridge is absent at runtime, which the catch
            // turns into a false result.
            Class.forName("co.ab180.airbridge.Airbridge")
            if (state) {
                Airbridge.startTracking()
            } else {
                Airbridge.stopTracking()
            }
            true
        } catch (e: Exception) {
            logException(e)
            false
        }
    }
}
