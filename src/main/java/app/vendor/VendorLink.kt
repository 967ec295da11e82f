package app.vendor

/**
 * The links of one vendor for one language: its privacy policy and where to object to its
 * legitimate interest.
 */
data class VendorLink(
    val langId: String,
    val privacy: String,
    val legIntClaim: String
)
