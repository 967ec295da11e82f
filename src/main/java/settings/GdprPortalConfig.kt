package settings

/**
 * The ids that the publisher's GDPR settings name; by default every list is empty.
 */
data class GdprPortalConfig(
    val vendorIds: List<Any> = listOf(),
    val purposeIds: List<Any> = listOf(),
    val specialFeatureIds: List<Any> = listOf(),
    val legIntPurposeIds: List<Any> = listOf(),
    val specialPurposeIds: List<Any> = listOf()
)
