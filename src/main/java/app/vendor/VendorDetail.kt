package app.vendor

/**
 * A vendor as the consent screens list it: its id, name and texts, the purposes it asks consent or
 * legitimate interest for, and the ids it discloses.
 */
data class VendorDetail(
    val vendorId: Int,
    val vendorName: String,
    val vendorDescription: String = "",
    val nonIabPurposeConsentIds: MutableSet<Any> = mutableSetOf(),
    val nonIabPurposeLegitIntIds: MutableSet<Any> = mutableSetOf(),
    val vendorPrivacyPolicy: String = "",
    val vendorUrls: MutableSet<VendorLink> = mutableSetOf(),
    val consentDisclosedVendorsSpecialFeatureIds: MutableSet<Any> = mutableSetOf(),
    val consentDisclosedVendorsLegitIntPurposeIds: MutableSet<Any> = mutableSetOf(),
    val consentDisclosedVendorsSpecialPurposeIds: MutableSet<Any> = mutableSetOf()
)
