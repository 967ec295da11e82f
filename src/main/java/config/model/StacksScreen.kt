/*
 * Groups the text labels for a stacks screen; unlike PremiumUiLabels, every field is required.
 */
package config.model

internal data class StacksScreen(
    val title: String,
    val legalDescriptionTextLabel: String,
    val agreeToAllButton: String,
    val searchBarHint: String,
    val closeLabel: String,
    val backLabel: String
)
