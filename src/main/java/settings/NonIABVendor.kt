/*
 * Holds one non-IAB vendor's entry and turns it into a VendorDetail for the shared vendor model.
 */
package settings

import app.vendor.VendorDetail
import app.vendor.VendorLink

data class NonIABVendor(
    val vendorId: Int,
    val pCode: String,
    val name: String,
    val description: String,
    val privacyPolicyUrl: String,
    val nonIabPurposeConsentIds: List<Any>,
    val nonIabPurposeLegitimateInterestIds: List<Any>,
    val legitimateInterestClaimUrl: String
) {
    /**
     * Each id list becomes a new mutable set, so duplicate ids collapse. Both URLs go into one
     * VendorLink with an empty first field, and pCode is dropped.
     */
    fun toVendor() = VendorDetail(
        vendorId = vendorId,
        vendorName = name,
        vendorDescription = description,
        nonIabPurposeConsentIds = nonIabPurposeConsentIds.toMutableSet(),
        nonIabPurposeLegitIntIds = nonIabPurposeLegitimateInterestIds.toMutableSet(),
        vendorPrivacyPolicy = privacyPolicyUrl,
        vendorUrls = mutableSetOf(
            VendorLink("", privacyPolicyUrl, legitimateInterestClaimUrl)
        )
    )
}
