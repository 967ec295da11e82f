/*
 * Holds banner title, section title, description and confirm text, defaulting empty.
 */
package app.response

data class Banner(
    val title: String = "",
    val sectionTitle: String = "",
    val description: String = "",
    val confirm: String = "",
)
