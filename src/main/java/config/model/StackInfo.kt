/*
 * Immutable record of a stack's numeric id, label and state text.
 */
package config.model

internal data class StackInfo(
    val id: Int,
    val label: String,
    val state: String
)
