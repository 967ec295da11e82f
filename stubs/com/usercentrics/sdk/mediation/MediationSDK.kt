// Stand-in for the Usercentrics SDK (not served by any registry): the base of the SDKs that a
// consent is passed on to (consent mediation).
package com.usercentrics.sdk.mediation

import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.models.common.UsercentricsVariant

abstract class MediationSDK(open val name: String, open val logger: UsercentricsLogger) {

    /** Passes the consent on to the SDK; true when it took it. */
    abstract fun apply(state: Boolean, variant: UsercentricsVariant): Boolean

    fun logException(e: Exception) {
        logger.error("Failed to apply consent to $name", e)
    }
}
