/*
 * Holds one CCPA setting string, which is empty by default.
 */
package settings

data class CcpaPortalConfig (
    val uspLspact: String = "",
)
