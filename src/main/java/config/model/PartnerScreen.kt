/*
 * Holds seven required text strings for a partner list screen as an immutable value.
 */
package config.model

data class PartnerScreen(
    val title: String,
    val bodyText: String,
    val searchBarHint: String,
    val partnersLabel: String,
    val showAllVendorsMenu: String,
    val showIABVendorsMenu: String,
    val backLabel: String
)
