/*
 * Holds seventeen label strings for a partner detail view as an immutable value, and none of them
 * has a default.
 */
package config.model

/**
 * Unlike MobileUiLabels, a caller must pass every value here, including the privacy link string.
 */
data class PartnerDetailLabel(
    val purposesLabel: String,
    val legitimateIntLabel: String,
    val specialPurposesLabel: String,
    val featuresLabel: String,
    val specialFeaturesLabel: String,
    val dataDeclarationsLabel: String,
    val privacyPolicyLabel: String,
    val cookieMaxAgeLabel: String,
    val daysLabel: String,
    val secondsLabel: String,
    val disclosureLabel: String,
    val cookieAccessLabel: String,
    val yesLabel: String,
    val noLabel: String,
    val backLabel: String,
    val dataRetentionLabel: String,
    val legitimateInterestPrivacyLink: String
)
