/*
 * Location split into country, region and city, each defaulting to empty.
 */
package app.geo

data class GeoIP(
    val country: String = "",
    val region: String = "",
    val city: String = "",
)
