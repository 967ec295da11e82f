/*
 * Holds the whole portal configuration: publisher identity, geo data, features, theme and
 * per-regulation settings for GDPR, MSPA, CCPA and GBC, plus US labels. Every field has a default,
 * so a bare constructor call gives empty values. The one method turns the publisher's GDPR ids
 * into a VendorDetail, so the publisher can be listed like a vendor.
 */
package settings

import app.geo.GeoIP
import app.vendor.VendorDetail

/**
 * currentTimeStamp is the only var; every other field is fixed once the object is built.
 */
data class PortalConfig (
    val applicableRegulations: List<Any> = listOf(),
    val inmobiAccountId: String = "",
    val hashCode: String = "",
    val publisherCountryCode: String = "",
    val publisherName: String = "",
    val lang_: String = "",
    val siteUuid: String? = "",
    val themeUuid: String? = "",
    val cmpVersion: String?="",
    val geoIP: GeoIP = GeoIP(),

    val features: PortalFeatures = PortalFeatures(),
    val theme: PortalTheme? = null,
    var currentTimeStamp: Long = 0,

    val gdprPortalConfig: GdprPortalConfig = GdprPortalConfig(),
    val mspaPortalConfig: MspaPortalConfig = MspaPortalConfig(),
    val ccpaPortalConfig: CcpaPortalConfig = CcpaPortalConfig(),

    val gbcPortalConfig: GbcPortalConfig = GbcPortalConfig(),

    val uspPortalLabels: UspPortalLabels = UspPortalLabels(),

    val noRegulationMessage: String = "",

    val supportedLanguages: List<Any> = listOf(),

    val optOutFromAllEnabled: Boolean = false,
    val inmobiBrandingLogoUrl: String = "",
) {

    /**
     * Returns null when the publisher name is empty or all five GDPR id lists are empty. For
     * example, a set name with only purposeIds filled still builds a result.
     */
    fun toPublisherConfig(): VendorDetail? {
        return if (!publisherName.isNullOrEmpty()
            && (gdprPortalConfig.vendorIds.isNotEmpty()
                    || gdprPortalConfig.purposeIds.isNotEmpty()
                    || gdprPortalConfig.specialFeatureIds.isNotEmpty()
                    || gdprPortalConfig.legIntPurposeIds.isNotEmpty()
                    || gdprPortalConfig.specialPurposeIds.isNotEmpty())
        ) {
            // Uses -1 as the vendorId. vendorIds feed the consent set and purposeIds feed the
            // legitimate-interest set, each copied into a new mutable set.
            VendorDetail(
                vendorId = -1,
                vendorName = publisherName,
                nonIabPurposeConsentIds = gdprPortalConfig.vendorIds.toMutableSet(),
                nonIabPurposeLegitIntIds = gdprPortalConfig.purposeIds.toMutableSet(),
                consentDisclosedVendorsSpecialFeatureIds = gdprPortalConfig.specialFeatureIds.toMutableSet(),
                consentDisclosedVendorsLegitIntPurposeIds = gdprPortalConfig.legIntPurposeIds.toMutableSet(),
                consentDisclosedVendorsSpecialPurposeIds = gdprPortalConfig.specialPurposeIds.toMutableSet()
            )
        } else null

    }
}
