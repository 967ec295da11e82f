/*
 * Pairs a display label with its link string; neither has a default.
 */
package config.model

internal data class PublisherCustomLink(
    val label: String,
    val link: String
)
