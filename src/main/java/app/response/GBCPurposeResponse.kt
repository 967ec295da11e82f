/*
 * Response with nullable language, a banner and an untyped purpose list.
 */
package app.response

data class GBCPurposeResponse(
    val language: String?="",
    val banner: Banner = Banner(),
    val purposes: List<Any> = emptyList()
)
