/*
 * Holds MSPA settings; built with no arguments, it gives empty strings, false flags and empty
 * lists.
 */
package settings

data class MspaPortalConfig (
    val mspaJurisdiction: String? = "",
    val isCoveredTransaction: Boolean = false,
    val mspaSignalMode: String? = "",
    val mspaAutoPopUp: Boolean = false,
    val mspaOptOutPurposeIds: List<Any> = listOf(),
    val mspaSensitiveDataPurposeIds: List<Any> = listOf()
)
