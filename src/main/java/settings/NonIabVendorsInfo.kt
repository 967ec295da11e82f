/*
 * Holds the non-IAB vendor list with its update time and hash, all empty by default.
 */
package settings

data class NonIabVendorsInfo (
    val nonIabVendorList: List<Any> = listOf(),
    val updateAt: String = "",
    val nonIabVendorsHash: String = ""
)
