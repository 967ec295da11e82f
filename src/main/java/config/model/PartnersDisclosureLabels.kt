/*
 * Holds two required strings, the disclosure and back labels, as an immutable value.
 */
package config.model

data class PartnersDisclosureLabels(
    val disclosureLabel: String,
    val backLabel: String
)
