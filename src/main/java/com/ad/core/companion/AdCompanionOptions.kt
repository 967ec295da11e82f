/*
 * Holds mutable companion display options, defaulting to zero extra exposure time, the first
 * available resource type and optimized display.
 */
package com.ad.core.companion

class AdCompanionOptions(
    var extraExposureTime: Double = 0.0,
    var preferredResourceType: AdCompanionResourceType = AdCompanionResourceType.FIRST_RESOURCE_AVAILABLE,
    var optimizeCompanionDisplay: Boolean = true
) {
    override fun toString() = "AdCompanionOptions (extraExposureTime = ${extraExposureTime}, preferredResourceType: ${preferredResourceType}, optimizeCompanionDisplay: ${optimizeCompanionDisplay})"
}
