/*
 * Holds eleven required text strings for one screen as an immutable value, with no logic beyond
 * the generated data class members.
 */
package config.model

data class LegInterestScreen(
    val title: String,
    val body: String,
    val objected: String,
    val accept: String,
    val objectAllButton: String,
    val searchBarHint: String,
    val purposesLabel: String,
    val partnersLabel: String,
    val showAllVendorsMenu: String,
    val showIABVendorsMenu: String,
    val backLabel: String
)
