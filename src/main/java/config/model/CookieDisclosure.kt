package config.model

/**
 * Represents a cookie disclosure entry.
 *
 * @property disclosures List of disclosures.
 */
data class CookieDisclosure(
    val disclosures: List<String> = ArrayList()
)
