/*
 * Holds vendor block and allow lists plus a Google allow list, all empty by default.
 */
package settings

data class PremiumProperties(
    val vendorBlacklist: List<String> = arrayListOf(),
    val vendorWhitelist: List<String> = arrayListOf(),
    val googleWhitelist: List<String> = arrayListOf()
)
