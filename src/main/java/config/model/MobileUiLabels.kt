/*
 * Groups mobile UI text into one immutable value in which every field has a default, so an
 * instance can be built with no arguments or with only some labels set.
 */
package config.model

/**
 * Unset String fields default to an empty string and the three list fields default to an empty
 * list, so the defaults are never null.
 */
data class MobileUiLabels(
    val doneLabel: String = "",
    val searchLabel: String = "",
    val cancelLabel: String = "",
    val showVendorsLabel: String = "",
    val showIabLabel: String = "",
    val consentLabel: String = "",
    val flexPurposesLabel: String = "",
    val cookieAccessBodyText: String = "",
    val noneLabel: String = "",
    val someLabel: String = "",
    val allLabel: String = "",
    val closeLabel: String = "",
    val allVendorsLabel: String = "",
    val summaryScreenBodyRejectService: List<String> = emptyList(),
    val summaryScreenBodyTextReject: List<String> = emptyList(),
    val summaryScreenBodyTextRejectNew: List<String> = emptyList()
)
