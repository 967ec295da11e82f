/*
 * Plain holder for the text labels used by the premium UI screens. Every field has a default, so
 * callers can set only the labels they have by name and leave the rest empty.
 */
package config.model

internal data class PremiumUiLabels(
    val linksTitle: String = "",
    val nonIabVendorsLabel: String = "",
    val uspDnsTitle: String = "",
    val uspDnsText: List<String> = emptyList(),
    val uspDoNotSellToggleText: String = "",
    val uspPrivacyPolicyLinkText: String = "",
    val uspDeleteDataLinkText: String = "",
    val uspAccessDataLinkText: String = "",
    val uspAcceptButton: String = "",
    val initScreenCustomLinks: List<PublisherCustomLink> = mutableListOf(),
)
