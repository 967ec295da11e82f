/*
 * Holds the GDPR first-screen reject button and link settings; the button shows by default.
 */
package settings

data class GdprUiLabels (
    val initScreenRejectButtonShowing: Boolean = true,
    val initScreenRejectButton: String = "",
    val initScreenCustomLinks: List<Any> = arrayListOf()
)
