/*
 * Holds the GBC flag and its purpose list, which are off and empty by default.
 */
package settings

data class GbcPortalConfig (
    val gbcApplicable: Boolean = false,
    val applicablePurposes: List<Any> = listOf()
)
